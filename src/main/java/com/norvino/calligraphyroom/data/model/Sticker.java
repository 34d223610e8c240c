/*
 * Serializable sticker record: id, sn, image URL, annotations text, creation time and a stele
 * sticker id, each a string with a plain getter and setter.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class Sticker implements Serializable{

	private String annotations;
	private String createTime;
	private String id;
	private String imgUrl;
	private String sn;
	/**
	 * Kept separate from id; this class itself never compares or links the two.
	 */
	private String steleStickerId;

	public String getAnnotations() {
		return annotations;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSn() {
		return sn;
	}

	public String getSteleStickerId() {
		return steleStickerId;
	}

	public void setAnnotations(String annotations) {
		this.annotations = annotations;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSteleStickerId(String steleStickerId) {
		this.steleStickerId = steleStickerId;
	}

}
