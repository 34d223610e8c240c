/*
 * Lesson record with a selection flag, whose identity rests on the id alone. equals and hashCode
 * both use only id, so the type can serve in hash sets and as map keys by lesson.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.BaseResponse;

public class SelectableLesson extends BaseResponse {

	private String createTime;
	private String id;
	private String img;
	private String isDelete;
	private String lessonName;
	private String pressId;
	private String stele;
	/**
	 * Selection flag, left out of equality and hashing, so toggling it changes neither.
	 */
	private boolean isSelected;

	/**
	 * Returns true when the other lesson's id matches this one; isSelected and every other field
	 * are ignored, so two copies with different selection states compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SelectableLesson other = (SelectableLesson) o;
		if (this.id.equals(other.getId())) {
			return true;
		}
		return false;
	}

	/**
	 * Hashes the id, or 0 when it is null, matching equals so lessons with the same id share a
	 * hash code.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public String getLessonName() {
		return lessonName;
	}

	public String getPressId() {
		return pressId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public void setPressId(String pressId) {
		this.pressId = pressId;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * @return the stele
	 */
	public String getStele() {
		return stele;
	}

	/**
	 * @param stele
	 *            the stele to set
	 */
	public void setStele(String stele) {
		this.stele = stele;
	}

}
