/*
 * Response carrying a list of media entries. Each entry groups addresses for one item in several
 * forms: a GIF and its image, a PNG, a stele image, and a video with its image, all held as
 * strings with plain getters and setters.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MediaResources extends BaseResponse {

	/**
	 * Null until set; there is no default empty list.
	 */
	private List<MediaResource> resourceList;

	public List<MediaResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<MediaResource> resourceList) {
		this.resourceList = resourceList;
	}

	/**
	 * Static nested and Serializable, so entries can be handled apart from the response that
	 * carried them.
	 */
	public static class MediaResource implements Serializable {

		private String gifImg;
		private String gifUrl;
		private String pngUrl;
		private String steleUrl;
		private String videoImg;
		private String videoUrl;

		public String getGifImg() {
			return gifImg;
		}

		public String getGifUrl() {
			return gifUrl;
		}

		public String getPngUrl() {
			return pngUrl;
		}

		public String getSteleUrl() {
			return steleUrl;
		}

		public String getVideoImg() {
			return videoImg;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setGifImg(String gifImg) {
			this.gifImg = gifImg;
		}

		public void setGifUrl(String gifUrl) {
			this.gifUrl = gifUrl;
		}

		public void setPngUrl(String pngUrl) {
			this.pngUrl = pngUrl;
		}

		public void setSteleUrl(String steleUrl) {
			this.steleUrl = steleUrl;
		}

		public void setVideoImg(String videoImg) {
			this.videoImg = videoImg;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

	}

}
