/*
 * Update response with version code, name and content, which can be converted into the manager's
 * UpdateInfo type.
 */
package com.norvino.calligraphyroom.data.model;

import android.text.TextUtils;

import com.norvino.calligraphyroom.data.BaseResponse;

public class UpdateInfo extends BaseResponse {

	private AppVersion sfAppVersion;
	private String updateContent;
	private String versionCode;
	private String versionName;

	/**
	 * Copies version code, name and content into a new manager UpdateInfo; sfAppVersion is not
	 * carried over. versionCode must parse as an int, or Integer.parseInt throws
	 * NumberFormatException.
	 */
	public com.norvino.calligraphyroom.manager.UpdateManager.UpdateInfo conveter() {
		com.norvino.calligraphyroom.manager.UpdateManager.UpdateInfo updateInfo = new com.norvino.calligraphyroom.manager.UpdateManager.UpdateInfo();
		updateInfo.setVersionCode(Integer.parseInt(versionCode));
		updateInfo.setVersionName(versionName);
		updateInfo.setUpdateText(updateContent);

		return updateInfo;
	}

	public AppVersion getSfAppVersion() {
		return sfAppVersion;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * True only for a nonzero code and a non-empty name: "12" with "1.2" gives true, "0" gives
	 * false. The same parse rule as in conveter applies to versionCode.
	 */
	public boolean isValidate() {
		return (Integer.parseInt(versionCode) != 0) && !TextUtils.isEmpty(versionName);
	}

	public void setSfAppVersion(AppVersion sfAppVersion) {
		this.sfAppVersion = sfAppVersion;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
