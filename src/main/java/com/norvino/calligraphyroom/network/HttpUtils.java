/*
 * Gives callers the shared RequestManager through getInstance and keeps no state of its own.
 */
package com.norvino.calligraphyroom.network;

import cn.lannoren.net.RequestManager;

import java.util.LinkedHashMap;

public class HttpUtils {
    private static LinkedHashMap<String,String> newParams(){
        return new LinkedHashMap<String, String>();
    }
    public static RequestManager getHttpClient() {
        return RequestManager.getInstance();
    }

}
