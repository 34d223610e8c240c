/*
 * Serializable bundle of the media addresses for one lesson: animation, hollow-out image, image
 * and video URLs, plus the lesson name and a resource id.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class LessonResource implements Serializable {

	private String animationUrl;
	private String hollowOutImg;
	private String imgUrl;
	private String lessonName;
	/**
	 * Stored as a string like the other fields; nothing here ties it to the URLs beyond sharing
	 * this object.
	 */
	private String resourceId;
	private String videoUrl;

	public String getAnimationUrl() {
		return animationUrl;
	}

	public String getHollowOutImg() {
		return hollowOutImg;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLessonName() {
		return lessonName;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAnimationUrl(String animationUrl) {
		this.animationUrl = animationUrl;
	}

	public void setHollowOutImg(String hollowOutImg) {
		this.hollowOutImg = hollowOutImg;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
