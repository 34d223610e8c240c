/*
 * A grade value object whose id is gradeId, so both IdentifiableItem lookups and equals key on it.
 * toString gives gradeName for adapters that display an item's string.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A grade, identified by its gradeId.
 */
public class ClassInfo extends IdentifiableItem implements Serializable {
    private String gradeId;
    private String gradeName;

    public ClassInfo(String gradeId, String gradeName) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
    }

    /**
     * Two grades are equal when their gradeIds are, so a list finds a grade from its id alone.
     */
    @Override
    public boolean equals(Object o) {
        // gradeId must be non-null or this throws NullPointerException. gradeName is ignored, so
        // ("3", "A") equals ("3", "B").
        return o instanceof ClassInfo && gradeId.equals(((ClassInfo) o).getGradeId());
    }

    @Override
    public String getId() {
        return gradeId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    @Override
    public String toString() {
        return gradeName;
    }
}
