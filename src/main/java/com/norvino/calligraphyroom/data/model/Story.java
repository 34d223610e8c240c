/*
 * Serializable story record with a name, dynastic label, image and video URLs, an id and a
 * creation time, all strings with plain getters and setters.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class Story implements Serializable {

	private String createTime;
	/**
	 * Held as a plain string here; no Dynasty object is built from it in this class.
	 */
	private String dynastic;
	private String id;
	private String imgUrl;
	private String storyName;
	private String videoUrl;

	public String getCreateTime() {
		return createTime;
	}

	public String getDynastic() {
		return dynastic;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getStoryName() {
		return storyName;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDynastic(String dynastic) {
		this.dynastic = dynastic;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setStoryName(String storyName) {
		this.storyName = storyName;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
