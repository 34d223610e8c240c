/*
 * Paged response holding one lesson id, read from the "LessonId" key, and a ResourceItem list. The
 * list has no annotation, so it maps from the "resourceList" key by default.
 */
package com.norvino.calligraphyroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>描述： 查询某课课程资源</p>
 */
public class LessonResourceResponse extends PagedResponse {


    @SerializedName("LessonId")
    private String lessonId;
    private List<ResourceItem> resourceList;

    public String getLessonId() {
        return lessonId;
    }

    public List<ResourceItem> getResourceList() {
        return resourceList;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setResourceList(List<ResourceItem> resourceList) {
        this.resourceList = resourceList;
    }


}
