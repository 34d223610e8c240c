/*
 * Response carrying one VideoInfo record plus its own result and message strings. It declares a
 * second result field and overrides both result accessors. So getResult and setResult work on this
 * class's field, which is keyed "result" under Gson's default naming. The inherited value filled
 * from "Result" cannot be read through a DataResponse. VideoInfo is a flat holder of media URLs, a
 * name, a status and a watch count, all kept as strings.
 */
package com.norvino.calligraphyroom.data;

import java.io.Serializable;

public class DataResponse extends BaseResponse {

    /**
     * Hides the private result field in BaseResponse; the two fields hold separate values.
     */
    private String result;
    private VideoInfo data;
    private String message;


    public VideoInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the field declared here, never the inherited one.
     */
    @Override
    public String getResult() {
        return result;
    }


    public void setData(VideoInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public static class VideoInfo implements Serializable {

        private String gifUrl;
        private String imgHollowUrl;
        private String imgUrl;
        private String name;
        private String videoUrl;
        private String status;
        private String watchNum;

        public String getGifUrl() {
            return gifUrl;
        }

        public String getImgHollowUrl() {
            return imgHollowUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWatchNum() {
            return watchNum;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }

        public void setImgHollowUrl(String imgHollowUrl) {
            this.imgHollowUrl = imgHollowUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setWatchNum(String watchNum) {
            this.watchNum = watchNum;
        }
    }
}
