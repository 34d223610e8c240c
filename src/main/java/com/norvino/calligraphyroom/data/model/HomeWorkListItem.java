/*
 * A Serializable pair of id and name with getters, plus an in-place reset.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A homework name to pick from, with its id.
 */
public class HomeWorkListItem implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Nulls both fields in place, so every holder of this object then sees an empty selection.
     */
    public void clear() {
        id = null;
        name = null;
    }
}
