/*
 * Base for paged responses, adding paging data on top of the inherited status fields. It holds
 * page number and size at the top level, a nested "Page" object that also carries the page total,
 * and a generic list. All paging values are strings, so callers parse them before doing
 * arithmetic. The subclasses shown extend it without a type argument and declare their own typed
 * list fields.
 */
package com.norvino.calligraphyroom.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>描述：有分页的返回数据基类 </p>
 */
public class PagedResponse<T> extends BaseResponse{
    /**
     * The field is capitalized like its key, so setPageNo and setPageSize assign it without
     * "this.". The nested PageInfo uses lowercase names for the same keys.
     */
    @SerializedName("PageNo")
    private String PageNo;
    @SerializedName("PageSize")
    private String PageSize;
    @SerializedName("Page")
    private PageInfo page;
    private List<T> list;


    public List<T> getList() {
        return list;
    }

    public PageInfo getPage() {
        return page;
    }

    public String getPageNo() {
        return PageNo;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public static class PageInfo implements Serializable{

        @SerializedName("PageNo")
        private String pageNo;
        @SerializedName("PageSize")
        private String pageSize;
        @SerializedName("PageTotal")
        private String pageTotal;

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getPageTotal() {
            return pageTotal;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageTotal(String pageTotal) {
            this.pageTotal = pageTotal;
        }
    }
}
