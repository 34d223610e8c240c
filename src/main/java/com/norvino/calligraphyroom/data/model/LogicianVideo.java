/*
 * Serializable record of one video entry: its id, creation time, image address, and the
 * logiciansName, title, introduction text and video URL fields. Every field is a String with a
 * plain getter and setter, so no value is parsed or checked here.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class LogicianVideo implements Serializable{

	/**
	 * Creation time stays as the raw string; nothing in this class parses or orders it.
	 */
	private String createDatetime;
	private String httpImg;
	private String id;
	private String logiciansName;
	private String logiciansVideoIntroduce;
	private String logiciansVideoTitle;
	private String logiciansVideoUrl;

	public String getCreateDatetime() {
		return createDatetime;
	}

	public String getHttpImg() {
		return httpImg;
	}

	public String getId() {
		return id;
	}

	public String getLogiciansName() {
		return logiciansName;
	}

	public String getLogiciansVideoIntroduce() {
		return logiciansVideoIntroduce;
	}

	public String getLogiciansVideoTitle() {
		return logiciansVideoTitle;
	}

	public String getLogiciansVideoUrl() {
		return logiciansVideoUrl;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public void setHttpImg(String httpImg) {
		this.httpImg = httpImg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogiciansName(String logiciansName) {
		this.logiciansName = logiciansName;
	}

	public void setLogiciansVideoIntroduce(String logiciansVideoIntroduce) {
		this.logiciansVideoIntroduce = logiciansVideoIntroduce;
	}

	public void setLogiciansVideoTitle(String logiciansVideoTitle) {
		this.logiciansVideoTitle = logiciansVideoTitle;
	}

	public void setLogiciansVideoUrl(String logiciansVideoUrl) {
		this.logiciansVideoUrl = logiciansVideoUrl;
	}

}
