/*
 * Serializable lesson record of id, title and lesson number, all kept as strings.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class Lesson implements Serializable {

    /**
     * Leaves every field null so the setters can fill them later.
     */
    public Lesson() {

    }

    /**
     * Sets all three fields at once; the lesson number stays a string, so it is not checked as
     * numeric.
     */
    public Lesson(String id, String title, String lessonNo) {
        this.id = id;
        this.title = title;
        this.lessonNo = lessonNo;
    }

    private String id;
    private String title;
    private String lessonNo;

    public String getId() {
        return id;
    }

    public String getLessonNo() {
        return lessonNo;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonNo(String lessonNo) {
        this.lessonNo = lessonNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
