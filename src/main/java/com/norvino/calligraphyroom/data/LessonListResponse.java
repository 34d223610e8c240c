/*
 * Paged response for a lesson listing. It carries grade, user, press and search-key strings
 * alongside the Lesson list, which is read from the "LessonList" key.
 */
package com.norvino.calligraphyroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>描述： 首页课程 Response中带 list </p>
 */
public class LessonListResponse extends PagedResponse {

    /**
     * The JSON key is spelled "GradleId" while the field is gradeId; the key must stay as written
     * for the value to map.
     */
    @SerializedName("GradleId")
    private String gradeId;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("PressId")
    private String pressId;
    private String searchKey;
    @SerializedName("LessonList")
    private List<Lesson> lessonList;

    public String getGradeId() {
        return gradeId;
    }

    public List<Lesson> getLessonList() {
        return lessonList;
    }

    public String getPressId() {
        return pressId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setLessonList(List<Lesson> lessonList) {
        this.lessonList = lessonList;
    }

    public void setPressId(String pressId) {
        this.pressId = pressId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



}
