package com.norvino.calligraphyroom.network;

import cn.lannoren.net.RequestManager;

import java.util.LinkedHashMap;

public class HttpUtils {
    private static LinkedHashMap<String,String> newParams(){
        LinkedHashMap<String,String> param = new LinkedHashMap<String, String>();
        return param;
    }
    /**
     * Returns whatever RequestManager.getInstance() gives; no client is built or configured here.
     */
    public static RequestManager getHttpClient() {
        return cn.lannoren.net.RequestManager.getInstance();
    }

}
