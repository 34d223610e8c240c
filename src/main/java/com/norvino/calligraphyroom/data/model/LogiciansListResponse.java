/*
 * A reply carrying the names as a plain String list next to the status fields from BaseResponse.
 * setList replaces the list reference, not its contents.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

import java.util.List;

/**
 * The calligraphers' names the video list can be filtered by.
 */
public class LogiciansListResponse extends BaseResponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
