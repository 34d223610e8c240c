/*
 * Holder for a score reply. Unlike the other responses it does not extend BaseResponse. Its whole
 * payload sits under the "APIDATA" key as a ScoreData with score, result and message strings.
 */
package com.norvino.calligraphyroom.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>描述： 临摹评分 </p>
 */
public class ScoreResponse implements Serializable {


    /**
     * Null when "APIDATA" is absent; toString then prints apiData=null.
     */
    @SerializedName("APIDATA")
    private ScoreData apiData;

    public ScoreData getApiData() {
        return apiData;
    }

    public void setApiData(ScoreData apiData) {
        this.apiData = apiData;
    }

    /**
     * Builds its text from ScoreData.toString. It labels the parts "ScoreEntity" and "Data" rather
     * than using the class names, so log searches must use those labels.
     */
    @Override
    public String toString() {
        return "ScoreEntity{" +
                "apiData=" + apiData +
                '}';
    }

    public static class ScoreData implements Serializable {

        private String score;
        private String result;
        private String message;

        public String getMessage() {
            return message;
        }

        public String getResult() {
            return result;
        }

        public String getScore() {
            return score;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setScore(String score) {
            this.score = score;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "score='" + score + '\'' +
                    ", result='" + result + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
