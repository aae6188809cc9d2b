/*
 * Immutable value for one questions row, plus two fields that do not come from the table:
 * position, which list mapping sets, and selectedAnswer. QuestionDB builds it from a provider
 * cursor and reads text columns as stored, so fields such as optionD and explanation may come back
 * null.
 */
package com.quasazo.crteng.models;

/**
 * Row of the questions table; position is its index in a list (-1 for a lone row) and
 * selectedAnswer the answer the user picks, null when the question is read.
 */
public class Question {
    /**
     * Not a column: the mapping tests see 0, 1 and so on in list order, which follows the query's
     * sort order rather than _id.
     */
    private int position;
    private long id;
    private long categoryId;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private String explanation;
    private String imageFile;
    private boolean isBookmarked;
    private int level;
    private String selectedAnswer;

    /**
     * Fourteen positional arguments, eight of them String, so two swapped values still compile;
     * the mapping tests check that each option, the answer and the explanation reach their own
     * getter.
     */
    public Question(int position, long id, long categoryId, String question, String optionA,
            String optionB, String optionC, String optionD, String answer, String explanation,
            String imageFile, boolean isBookmarked, int level, String selectedAnswer) {
        this.position = position;
        this.id = id;
        this.categoryId = categoryId;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
        this.explanation = explanation;
        this.imageFile = imageFile;
        this.isBookmarked = isBookmarked;
        this.level = level;
        this.selectedAnswer = selectedAnswer;
    }

    public int getPosition() {
        return position;
    }

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImageFile() {
        return imageFile;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public int getLevel() {
        return level;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }
}
