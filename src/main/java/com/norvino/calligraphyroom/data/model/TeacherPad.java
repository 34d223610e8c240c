/*
 * Response holding a single teacherPadId string, with a plain getter and setter.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

public class TeacherPad extends BaseResponse {

	private String teacherPadId;

	public String getTeacherPadId() {
		return teacherPadId;
	}

	public void setTeacherPadId(String teacherPadId) {
		this.teacherPadId = teacherPadId;
	}

}
