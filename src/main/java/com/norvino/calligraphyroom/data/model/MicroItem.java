/*
 * A read-only, Serializable record of one microlecture: id, cover image, video, subject, title and
 * author.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * One microlecture video of the paged list.
 */
public class MicroItem implements Serializable {
    private String id;
    /**
     * Returned unchanged by getHttpImg; nothing here adds a base address to it.
     */
    private String httpImg;
    private String videoUrl;
    private String subjectName;
    private String title;
    private String author;

    public String getId() {
        return id;
    }

    public String getHttpImg() {
        return httpImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
