/*
 * Data holder for a class job that also hands out a background image name per job. The name is
 * kept in BgImageStore under the job id, so once a name is stored the same job keeps it across
 * calls and across new instances.
 */
package com.norvino.calligraphyroom.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.manager.BgImageStore;

import java.util.Random;

public class ClassJob extends BaseResponse {

	private Random random = new Random();

	private String createTime;
	private String id;
	private int isDeleted;
	private String jobName;
	private String teamId;
	private int way;

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Returns the name stored for this job's id; on an empty result it picks one of "1" to "8" and
	 * stores it. nextInt(8) yields 0 to 7, so 0 becomes "1" and 7 becomes "8".
	 */
	public String getHkBgImgName(Context context) {
		String imgName = BgImageStore.getHkBgImg(context, getId());
		if (TextUtils.isEmpty(imgName)) {
			// pick a random background once and remember it for this job
			imgName = String.valueOf(random.nextInt(8) + 1);
			BgImageStore.putHkBgImg(context, getId(), imgName);
		}
		return imgName;
	}

	public String getId() {
		return id;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public String getJobName() {
		return jobName;
	}

	public String getTeamId() {
		return teamId;
	}

	public int getWay() {
		return way;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setWay(int way) {
		this.way = way;
	}

}
