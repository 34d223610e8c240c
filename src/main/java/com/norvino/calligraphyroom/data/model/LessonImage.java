/*
 * Serializable pair of a lesson number and an image suffix, both kept as strings with plain
 * getters and setters.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class LessonImage implements Serializable {

	private String imgSuffix;
	private String lessonNo;

	public String getImgSuffix() {
		return imgSuffix;
	}

	public String getLessonNo() {
		return lessonNo;
	}

	public void setImgSuffix(String imgSuffix) {
		this.imgSuffix = imgSuffix;
	}

	public void setLessonNo(String lessonNo) {
		this.lessonNo = lessonNo;
	}

}
