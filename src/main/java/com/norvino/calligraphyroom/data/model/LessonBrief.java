/*
 * Serializable record of a lesson's id, lesson number and title, the same three string fields as
 * Lesson but with only the default constructor.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class LessonBrief implements Serializable {

	private String id;
	private String lessonNo;
	private String title;

	public String getId() {
		return id;
	}

	public String getLessonNo() {
		return lessonNo;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLessonNo(String lessonNo) {
		this.lessonNo = lessonNo;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
