/*
 * Holds one search request of keyword, school and page number, with a fixed page size of 8.
 */
package com.norvino.calligraphyroom.model.query;

public class RecordItem {
    public String keyword;
    public String school;
    public int pageNo;
    public final int pageSize = 8;
    public RecordItem(int pageNo,String keyword,String school){
        this.pageNo = pageNo;
        this.keyword = keyword;
        this.school = school;
    }
}
