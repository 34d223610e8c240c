/*
 * A getter-only, Serializable record of one homework image, holding its id and stored path, filled
 * from the reply.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * One handed-in homework image; oldUrl is its path under fileuploads.
 */
public class HkSubItem implements Serializable {
    private String id;
    private String oldUrl;

    public String getId() {
        return id;
    }

    public String getOldUrl() {
        return oldUrl;
    }
}
