package com.norvino.calligraphyroom.model.query;

public class RecordItem {
    public String name;
    public String description;
    public int code;
    /**
     * Fixed at 8 for every item; the constructor never sets it.
     */
    public final int capacity = 8;
    public RecordItem(int code,String name,String description){
        this.code = code;
        this.name = name;
        this.description = description;
    }
}
