/*
 * Serializable pair of an id and a dynasty name, set at construction and changeable through
 * setters.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

public class Dynasty implements Serializable{

	private String id;
	private String dinasticName;

	/**
	 * The only constructor, so both values must be supplied, though either may be null.
	 */
	public Dynasty(String id, String dinasticName){
		this.id = id;
		this.dinasticName = dinasticName;
	}

	public String getDinasticName() {
		return dinasticName;
	}

	public String getId() {
		return id;
	}

	public void setDinasticName(String dinasticName) {
		this.dinasticName = dinasticName;
	}

	public void setId(String id) {
		this.id = id;
	}

}
