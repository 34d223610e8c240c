/*
 * A mutable, Serializable row model shared by the resource lists. Every field has a getter and a
 * setter, so presenters copy in values from their own item types.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A row of the resource lists (steles, stories): a picture and a title, and for a story its video.
 * The list presenters fill it from each list's own items.
 */
public class ResourceItem implements Serializable {
    private String id;
    private String imgUrl;
    private String title;
    /**
     * Stays null for rows that carry no video, such as steles, unless a presenter sets it.
     */
    private String videoUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
