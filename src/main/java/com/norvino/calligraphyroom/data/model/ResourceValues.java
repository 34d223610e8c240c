/*
 * Response carrying a list of entries, each with an image string, an sn string and a value string.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ResourceValues extends BaseResponse {

	/**
	 * Null until set; no empty list is made by default.
	 */
	private List<ResourceValue> resourceList;

	public List<ResourceValue> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<ResourceValue> resourceList) {
		this.resourceList = resourceList;
	}

	/**
	 * Static nested and Serializable so entries can be used apart from the response.
	 */
	public static class ResourceValue implements Serializable{
		private String img;
		private String sn;
		private String value;

		public String getImg() {
			return img;
		}

		public String getSn() {
			return sn;
		}

		public String getValue() {
			return value;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public void setValue(String value) {
			this.value = value;
		}
		
	}

}
