/*
 * Serializable record of a member: id, name, creation time, and activation and online states.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class Member implements Serializable{

	private String createTime;
	private String id;
	/**
	 * Activation and online states are strings rather than booleans, so callers compare the raw
	 * text; no conversion happens here.
	 */
	private String isActivation;
	private String isOnline;
	private String name;

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getIsActivation() {
		return isActivation;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public String getName() {
		return name;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsActivation(String isActivation) {
		this.isActivation = isActivation;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}

	public void setName(String name) {
		this.name = name;
	}

}
