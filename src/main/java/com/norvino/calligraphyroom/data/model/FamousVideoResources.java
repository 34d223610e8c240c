/*
 * Response holding a list of entries that each wrap a single famousVideo string.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class FamousVideoResources extends BaseResponse {

	/**
	 * Null until set; no empty list is made by default.
	 */
	private List<FamousVideo> resourceList;

	public List<FamousVideo> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<FamousVideo> resourceList) {
		this.resourceList = resourceList;
	}

	public static class FamousVideo implements Serializable {

		private String famousVideo;

		public String getFamousVideo() {
			return famousVideo;
		}

		public void setFamousVideo(String famousVideo) {
			this.famousVideo = famousVideo;
		}

	}


}
