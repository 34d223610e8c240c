/*
 * Response for a single word lookup: the inherited status fields plus one WordEntity held in a
 * field of the same name. WordEntity is a flat record of media URLs (gif, image, hollow image,
 * video, swf, avi, QR code), grade, lesson number and ordering data. None of its fields is
 * annotated, so JSON keys must match field names under Gson's default naming.
 */
package com.norvino.calligraphyroom.data;

import java.io.Serializable;

/**
 * <p>描述： 查询某个生字返回类</p>
 */
public class WordResponse extends BaseResponse {


    /**
     * The field is named like its type, and Java tells the two apart by context. The default JSON
     * key is "WordEntity" with a capital W.
     */
    private WordEntity WordEntity;

    public WordEntity getWordEntity() {
        return WordEntity;
    }

    public void setWordEntity(WordEntity WordEntity) {
        this.WordEntity = WordEntity;
    }

    public static class WordEntity  implements Serializable{

        private String aviUrl;
        /**
         * A long, unlike the string times in Lesson; it stays 0 when the key is missing.
         */
        private long createTime;
        private String describeInfo;
        private String gifUrl;
        private String grade;
        private String id;
        private String imgHollowUrl;
        private String imgUrl;
        /**
         * A boolean here, while Lesson and ResourceItem hold isDeleted as ints, so values from the
         * two kinds of record need converting before they are compared.
         */
        private boolean isDeleted;
        private String lessonNo;
        private String name;
        /**
         * The accessors are getQRCodeUrl and setQRCodeUrl, but the field starts with a lowercase
         * q, and that is the key Gson reads by default.
         */
        private String qRCodeUrl;
        /**
         * Numeric, so ordering by sn puts 9 before 10.
         */
        private int sn;
        private String status;
        private String swfUrl;
        private String version;
        private String videoUrl;

        public String getAviUrl() {
            return aviUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescribeInfo() {
            return describeInfo;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public String getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public String getImgHollowUrl() {
            return imgHollowUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }


        public String getLessonNo() {
            return lessonNo;
        }

        public String getName() {
            return name;
        }

        public String getQRCodeUrl() {
            return qRCodeUrl;
        }

        public int getSn() {
            return sn;
        }

        public String getSwfUrl() {
            return swfUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Boolean getter named isIsDeleted, because the field already carries the "is" prefix.
         */
        public boolean isIsDeleted() {
            return isDeleted;
        }

        public void setAviUrl(String aviUrl) {
            this.aviUrl = aviUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescribeInfo(String describeInfo) {
            this.describeInfo = describeInfo;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgHollowUrl(String imgHollowUrl) {
            this.imgHollowUrl = imgHollowUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLessonNo(String lessonNo) {
            this.lessonNo = lessonNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQRCodeUrl(String qRCodeUrl) {
            this.qRCodeUrl = qRCodeUrl;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public void setSwfUrl(String swfUrl) {
            this.swfUrl = swfUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
