/*
 * Plugs into Retrofit to turn one reply type into its model. For every other type it returns null,
 * which lets Retrofit ask the next registered factory. The JSON body is parsed whole, its APIDATA
 * array is copied string by string into a list, and the body is closed afterwards.
 */
package com.norvino.calligraphyroom.network.converter;

import com.norvino.calligraphyroom.data.model.LogiciansListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the reply of class/getLogiciansName, whose "APIDATA" is a bare list of names rather than
 * an object, into a LogiciansListResponse. Other reply types are left to other factories.
 */
public class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Compares against the exact class by identity, so subclasses and generic types are not
        // handled here.
        if (type != LogiciansListResponse.class) {
            return null;
        }
        return new Converter<ResponseBody, LogiciansListResponse>() {
            @Override
            public LogiciansListResponse convert(ResponseBody value) {
                try {
                    // Reads the whole body into memory. A missing APIDATA key, or one that is not
                    // an array, throws here.
                    JSONArray names = new JSONObject(value.string()).getJSONArray("APIDATA");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < names.length(); i++) {
                        list.add(names.getString(i));
                    }
                    LogiciansListResponse response = new LogiciansListResponse();
                    response.setList(list);
                    return response;
                } catch (Exception ex) {
                    // Any parse failure is rethrown unchecked, so the call fails instead of
                    // yielding a partial list.
                    throw new RuntimeException(ex);
                } finally {
                    // The body is closed whether parsing succeeds or fails.
                    value.close();
                }
            }
        };
    }
}
