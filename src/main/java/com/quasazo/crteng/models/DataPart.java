/*
 * Immutable value for one dataparts row, built by DataPartDB; several parts share one dataId and
 * together make up one data item.
 */
package com.quasazo.crteng.models;

/**
 * Row of the dataparts table: one section of a data item.
 */
public class DataPart {
    private long id;
    /**
     * The _id of the data row this part belongs to.
     */
    private long dataId;
    /**
     * This and the next two fields may hold null, since the mapping keeps SQL NULL as null.
     */
    private String header;
    private String subHeader;
    private String imageFile;
    private String content;

    public DataPart(long id, long dataId, String header, String subHeader, String imageFile,
            String content) {
        this.id = id;
        this.dataId = dataId;
        this.header = header;
        this.subHeader = subHeader;
        this.imageFile = imageFile;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public long getDataId() {
        return dataId;
    }

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getContent() {
        return content;
    }
}
