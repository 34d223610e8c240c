/*
 * A data holder for one stele's id, image and title. It has no setters, so the fields are filled
 * from outside, for example by parsing a reply.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * One stele (碑帖) of the paged stele list.
 */
public class BeitieItem implements Serializable {
    private String id;
    private String img;
    private String title;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
