/*
 * A mutable, Serializable row model for the course lists. Its setters let each presenter copy
 * fields from whatever list item it holds.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A row of the course lists: a picture, three lines of text and the video it plays. The list
 * presenters fill it from each list's own items.
 */
public class CourseItem implements Serializable {
    private String id;
    private String imgUrl;
    private String videoUrl;
    /**
     * title1 to title3 are the three text lines in display order; what each line holds depends on
     * the presenter that fills it.
     */
    private String title1;
    private String title2;
    private String title3;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Stored exactly as given, with no check, so an empty or null value reaches whatever plays it
     * unchanged.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }
}
