/*
 * A Serializable, getter-only record, so it can be passed in Intent extras. imgUrl is a relative
 * path and must be joined to the fileuploads base before an image is loaded.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A practice character: its image path under fileuploads, the character and the copybook it is from.
 */
public class CharacterItem implements Serializable {
    private String id;
    private String imgUrl;
    private String name;
    private String book;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getBook() {
        return book;
    }
}
