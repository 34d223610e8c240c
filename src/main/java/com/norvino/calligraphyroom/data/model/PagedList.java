/*
 * Response that pairs a HardPenListData payload with paging info. Gson's @SerializedName maps the
 * JSON keys "Page", "PageNo", "PageSize" and "PageTotal" onto the lowercase fields, so renaming
 * those fields does not change the keys read.
 */
package com.norvino.calligraphyroom.data.model;

import com.google.gson.annotations.SerializedName;
import com.norvino.calligraphyroom.data.BaseResponse;

import java.io.Serializable;

public class PagedList extends BaseResponse{


    private HardPenListData list;
    @SerializedName("Page")
    private PageInfo page;

    public HardPenListData getList() {
        return list;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setList(HardPenListData list) {
        this.list = list;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    /**
     * Page number, size and total are kept as strings, so any arithmetic on them needs parsing
     * first.
     */
    public static class PageInfo implements Serializable {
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
