/*
 * A Serializable id and image path with getters only, filled from a reply.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A saved practice character; img is its path under fileuploads.
 */
public class WordItem implements Serializable {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
