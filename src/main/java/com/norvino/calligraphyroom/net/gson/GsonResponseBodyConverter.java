/*
 * Decodes a response by parsing the whole body with org.json, taking the object under "APIDATA"
 * and handing that object's JSON text to the Gson adapter. Any failure is rethrown wrapped in a
 * RuntimeException, and the body is closed in every case.
 */
package com.norvino.calligraphyroom.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cn.lannoren.net.exception.ExceptionHandler;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(value.string());
            // A missing "APIDATA" key throws JSONException, and a non-object value throws
            // ClassCastException; both end up wrapped below.
            JSONObject apiData = (JSONObject) jsonObject.get("APIDATA");
            // A Result other than "1" is the server's error. Wrapped like the errors above, it
            // reaches onError as the cause.
            if (apiData.has("Result") && !"1".equals(apiData.getString("Result"))) {
                // A non-numeric Result makes parseInt throw NumberFormatException, which is
                // wrapped instead of a ServerException.
                throw new ExceptionHandler.ServerException(
                        Integer.parseInt(apiData.getString("Result")), apiData.optString("Tip"));
            }
            return adapter.fromJson(apiData.toString());
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            value.close();
        }
    }
}
