/*
 * Wraps request parameters in a JSON envelope under the key APIDATA and turns it into an OkHttp
 * request body for subclasses to use. buildJsonBody also adds APITYPE, Token and ClientIP beside
 * APIDATA, while the other two builders send APIDATA alone. Each builder shows a toast and returns
 * null when conversion throws, so callers must check for null.
 */
package com.norvino.calligraphyroom.api;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import com.norvino.calligraphyroom.image.ToastUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体构建器
 */
public abstract class RequestBodyBuilder {

    /**
     * 构建标准JSON请求体(带APITYPE和Token)
     * 
     * @param apiData    API数据Map
     * @param apiType    API类型
     * @return RequestBody对象，失败返回null
     */
    public RequestBody buildJsonBody(Map<String, String> apiData, String apiType) {
        try {
            Map<String, Object> object = new HashMap<>();
            object.put("APITYPE", apiType);
            // Token and ClientIP are fixed values, set the same on every request.
            object.put("Token", "YOUR_API_TOKEN");
            object.put("ClientIP", "127.0.0.1");
            object.put("APIDATA", apiData);
            // A new Gson is built for each call, and the nested map becomes a nested JSON object.
            String jsonObject = new Gson().toJson(object);
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        } catch (Exception e) {
            ToastUtils.show("参数转换出错");
            return null;
        }
    }

    /**
     * 构建对象类型请求体(APIDATA包含对象)
     * 
     * @param apiData API数据Map(Object类型)
     * @return RequestBody对象，失败返回null
     */
    public RequestBody buildObjectBody(Map<String, Object> apiData) {
        try {
            Map<String, Object> object = new HashMap<>();
            // buildObjectBody differs from buildMapBody only in allowing Object values, which Gson
            // serializes as nested JSON.
            object.put("APIDATA", apiData);
            String jsonObject = new Gson().toJson(object);
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        } catch (Exception e) {
            ToastUtils.show("参数传递错误");
            return null;
        }
    }

    /**
     * 构建Map类型请求体(APIDATA包含Map)
     * 
     * @param apiData API数据Map
     * @return RequestBody对象，失败返回null
     */
    public RequestBody buildMapBody(Map<String, String> apiData) {
        try {
            Map<String, Object> object = new HashMap<>();
            object.put("APIDATA", apiData);
            String jsonObject = new Gson().toJson(object);
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        } catch (Exception e) {
            ToastUtils.show("参数传递错误");
            return null;
        }
    }
}
