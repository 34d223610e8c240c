/*
 * Serializable holder for one course's fields: speaker, title, video URL, creation time, a school
 * id, an image address and an id. Each is a String with a plain getter and setter, so nothing is
 * parsed or checked here.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class CourseInfo implements Serializable{

	private String courseSpeaker;
	private String courseTitle;
	private String courseVideoUrl;
	/**
	 * Creation time stays as the raw string; it is never parsed into a date in this class.
	 */
	private String createDatetime;
	private String dbJdSchoolId;
	private String httpImg;
	private String id;

	public String getCourseSpeaker() {
		return courseSpeaker;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public String getCourseVideoUrl() {
		return courseVideoUrl;
	}

	public String getCreateDatetime() {
		return createDatetime;
	}

	public String getDbJdSchoolId() {
		return dbJdSchoolId;
	}

	public String getHttpImg() {
		return httpImg;
	}

	public String getId() {
		return id;
	}

	public void setCourseSpeaker(String courseSpeaker) {
		this.courseSpeaker = courseSpeaker;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public void setCourseVideoUrl(String courseVideoUrl) {
		this.courseVideoUrl = courseVideoUrl;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public void setDbJdSchoolId(String dbJdSchoolId) {
		this.dbJdSchoolId = dbJdSchoolId;
	}

	public void setHttpImg(String httpImg) {
		this.httpImg = httpImg;
	}

	public void setId(String id) {
		this.id = id;
	}
}
