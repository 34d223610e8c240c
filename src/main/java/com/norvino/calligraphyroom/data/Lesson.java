/*
 * Flat serializable record for one lesson, as held in LessonListResponse's lesson list. No field
 * carries @SerializedName, so under Gson's default naming each JSON key must match the field name
 * exactly, casing included. Flags and sn are ints, while ids, times and the lesson index are
 * strings that callers compare or parse themselves.
 */
package com.norvino.calligraphyroom.data;

import java.io.Serializable;

/**
 * <p>描述：课程实体 </p>
 */
public class Lesson implements Serializable {

    private String comefrom;
    /**
     * Times are kept as the raw strings received, with no parsing here; WordEntity, by contrast,
     * stores its create time as a long.
     */
    private String createTime;
    private String dbJdGradeId;
    private String dbJdPressId;
    private String descn;
    private String id;
    private String imgPath;
    /**
     * Int flags start at 0 through the implicit constructor. A key missing from the JSON leaves 0,
     * which cannot be told apart from an explicit 0.
     */
    private int isDeleted;
    private int isLecture;
    private int isOnline;
    private int isRecommend;
    private String lectureDownloadurl;
    private String lectureViewurl;
    /**
     * lessonIndex is a string while sn is an int, so sorting on lessonIndex is lexicographic: "10"
     * sorts before "9".
     */
    private String lessonIndex;
    private String modifyTime;
    private String name;
    /**
     * Numeric, so ordering by sn compares values: 9 comes before 10.
     */
    private int sn;
    /**
     * Holds just the id string; nothing in this class resolves it.
     */
    private String videoId;

    public String getComefrom() {
        return comefrom;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDbJdGradeId() {
        return dbJdGradeId;
    }

    public String getDbJdPressId() {
        return dbJdPressId;
    }

    public String getDescn() {
        return descn;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsLecture() {
        return isLecture;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getLectureDownloadurl() {
        return lectureDownloadurl;
    }

    public String getLectureViewurl() {
        return lectureViewurl;
    }

    public String getLessonIndex() {
        return lessonIndex;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public int getSn() {
        return sn;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDbJdGradeId(String dbJdGradeId) {
        this.dbJdGradeId = dbJdGradeId;
    }

    public void setDbJdPressId(String dbJdPressId) {
        this.dbJdPressId = dbJdPressId;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsLecture(int isLecture) {
        this.isLecture = isLecture;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLectureDownloadurl(String lectureDownloadurl) {
        this.lectureDownloadurl = lectureDownloadurl;
    }

    public void setLectureViewurl(String lectureViewurl) {
        this.lectureViewurl = lectureViewurl;
    }

    public void setLessonIndex(String lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
