/*
 * Carries list-screen query state, all as strings, defaulting to an empty menu value and search
 * key, page 1 and page size 6. Setters return this, so calls chain, and initialize puts those
 * defaults back on an existing object.
 */
package com.norvino.calligraphyroom.model.query;

import java.io.Serializable;

public class PageQuery implements Serializable {

    private String leftMenuValue;  //左侧菜单选项
    private String searchKey;      //搜索
    private String pageNo;         //页码
    private String pageSize;       //页大小

    public PageQuery(){
        setLeftMenuValue("");
        setSearchKey("");
        setPageNo("1");
        setPageSize("6");
    }

    public String getLeftMenuValue() {
        return leftMenuValue;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public PageQuery initialize(){
        setLeftMenuValue("");
        setSearchKey("");
        setPageNo("1");
        setPageSize("6");
        return this;
    }

    public PageQuery setLeftMenuValue(String leftMenuValue) {
        this.leftMenuValue = leftMenuValue;
        return this;
    }

    public PageQuery setPageNo(String pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public PageQuery setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** A new search starts again at page 1. */
    public PageQuery setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        // Order matters: after new PageQuery().setPageNo("3").setSearchKey("ink") the page is "1",
        // so set the page after the key.
        return setPageNo("1");
    }
}
