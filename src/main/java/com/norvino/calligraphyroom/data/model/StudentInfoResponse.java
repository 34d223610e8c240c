/*
 * A reply with the status fields from BaseResponse plus one read-only photo string.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

/**
 * A student's handed-in homework photo.
 */
public class StudentInfoResponse extends BaseResponse {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
