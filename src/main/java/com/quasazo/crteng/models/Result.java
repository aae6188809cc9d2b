/*
 * Immutable value for one results row, built by ResultsDB from a provider cursor; exam may be null
 * when the row has none.
 */
package com.quasazo.crteng.models;

/**
 * Row of the results table: an exam's score out of maxScore at dateTime.
 */
public class Result {
    private long id;
    private String exam;
    /**
     * Stored in the INTEGER datetime column; the tests write plain numbers such as 1000.
     */
    private long dateTime;
    private int score;
    private int maxScore;

    public Result(long id, String exam, long dateTime, int score, int maxScore) {
        this.id = id;
        this.exam = exam;
        this.dateTime = dateTime;
        this.score = score;
        this.maxScore = maxScore;
    }

    public long getId() {
        return id;
    }

    public String getExam() {
        return exam;
    }

    public long getDateTime() {
        return dateTime;
    }

    public int getScore() {
        return score;
    }

    public int getMaxScore() {
        return maxScore;
    }
}
