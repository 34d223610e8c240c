/*
 * Response carrying a list of id sets. Each entry holds a title alongside separate gif, png, stele
 * and video ids, all as strings.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ResourceIds extends BaseResponse {

	/**
	 * Null until set; there is no default empty list.
	 */
	private List<ResourceId> resourceList;

	public List<ResourceId> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<ResourceId> resourceList) {
		this.resourceList = resourceList;
	}

	/**
	 * Static nested and Serializable; any of its ids stays null when not set.
	 */
	public static class ResourceId implements Serializable {
		private String gifId;
		private String pngId;
		private String steleId;
		private String title;
		private String videoId;

		public String getGifId() {
			return gifId;
		}

		public String getPngId() {
			return pngId;
		}

		public String getSteleId() {
			return steleId;
		}

		public String getTitle() {
			return title;
		}

		public String getVideoId() {
			return videoId;
		}

		public void setGifId(String gifId) {
			this.gifId = gifId;
		}

		public void setPngId(String pngId) {
			this.pngId = pngId;
		}

		public void setSteleId(String steleId) {
			this.steleId = steleId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}
	}
}
