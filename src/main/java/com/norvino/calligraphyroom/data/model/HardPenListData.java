/*
 * One page of hard-pen exercises as the reply gives it: a grade string and a list of nested items,
 * all read-only through getters.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of hard-pen exercises: the grade they are for and the exercises.
 */
public class HardPenListData implements Serializable {
    private String grade;
    private List<HardPenListItem> resources;

    public String getGrade() {
        return grade;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * page's list.
     */
    public List<HardPenListItem> getResources() {
        return resources;
    }

    /**
     * One exercise: its title, its picture's path under fileuploads and its video.
     */
    public static class HardPenListItem implements Serializable {
        /**
         * A getter-only exercise record. imgUrl is relative and needs the fileuploads base before
         * it is loaded.
         */
        private String title;
        private String imgUrl;
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
