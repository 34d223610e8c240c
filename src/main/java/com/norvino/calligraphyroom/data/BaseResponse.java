/*
 * Base for most response types here: it holds the two status fields that subclasses inherit. Their
 * JSON keys are capitalized as "Result" and "Tip", and both are plain strings.
 */
package com.norvino.calligraphyroom.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>描述： 临摹相关Request请求返回的数据基类</p>
 */
public class BaseResponse implements Serializable {
    @SerializedName("Result")
    private String result;
    @SerializedName("Tip")
    private String tip;


    public String getResult() {
        return result;
    }

    public String getTip() {
        return tip;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


}
