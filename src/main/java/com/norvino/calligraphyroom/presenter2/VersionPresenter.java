/*
 * Checks the server for a newer app version and, if one exists, shows the update dialog through
 * UpdateManager. checkForUpdate requests the info. onUpdateInfo compares the server's versionCode
 * with the installed one from ApkInstaller and optionally hands converted info to the manager
 * before the dialog. Activity results are forwarded to the same manager instance.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.content.Intent;

import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.manager.UpdateManager;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.ResultView;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;
import com.norvino.calligraphyroom.image.ApkInstaller;
import com.norvino.calligraphyroom.image.ToastUtils;
import com.norvino.calligraphyroom.view.VersionView;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter implements ResultView {
	private UpdateManager versionManager;
	private VersionView view;

	public VersionPresenter(VersionView view) {
		this.view = view;
		view.setPresenter(this);
		// The view is cast to Context, so it must be one.
		versionManager = UpdateManager.create((Context) view);
	}

	@Override
	public void requestUpdateInfo(String version) {
		Map<String, String> params = new HashMap<>();
		params.put("status", version);

		ActivityModuleCache.getInstance().getProfileModule(LoginActivity.class)
				.checkUpdate(params, new ErrorHandlingCallback<UpdateInfo>() {
					@Override
					public void onSuccess(UpdateInfo info) {
						onUpdateInfo(info);
					}
				});
	}

	@Override
	public void onUpdateInfo(UpdateInfo info) {
		if (info != null) {
			int verCode = ApkInstaller.getVersionCode();
			try {
				// For example, server "12" against installed 11 shows the dialog, while "12"
				// against 12 does nothing. A non-numeric code lands in the catch and only a toast
				// is shown.
				if (Integer.parseInt(info.getVersionCode()) > verCode) {
					// Converted info reaches the manager only when it is valid, but the dialog is
					// shown either way.
					if(info.isValidate()) {
						versionManager.setUpdateInfo(info.conveter());
					}
					versionManager.showUpdateDialog("https://api.app.example/pad/download?status=1");
				}
			} catch (NumberFormatException e) {
				ToastUtils.show("版本信息有误");
			}
		}
	}

	@Override
	public void checkForUpdate() {
		requestUpdateInfo("1");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded unfiltered; matching the request code is left to
		// UpdateManager.
		versionManager.onActivityResult(requestCode, resultCode, data);
	}

}
