/*
 * Response that carries a list of cover resources, each a serializable entry with a cover image
 * path, a resource path and an sn string.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CoverResources extends BaseResponse {

	/**
	 * Null until set; no empty list is created by default.
	 */
	private List<CoverResource> resourceList;

	public List<CoverResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<CoverResource> resourceList) {
		this.resourceList = resourceList;
	}

	/**
	 * Static nested, so entries can be built without an outer CoverResources instance.
	 */
	public static class CoverResource implements Serializable {

		private String coverImgPath;
		private String resourcePath;
		private String sn;

		public String getCoverImgPath() {
			return coverImgPath;
		}

		public String getResourcePath() {
			return resourcePath;
		}

		public String getSn() {
			return sn;
		}

		public void setCoverImgPath(String coverImgPath) {
			this.coverImgPath = coverImgPath;
		}

		public void setResourcePath(String resourcePath) {
			this.resourcePath = resourcePath;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

	}

}
