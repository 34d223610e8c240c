/*
 * Home menu screen whose fourth entry, at position 3, opens word scanning instead of collected
 * words. Children of frame_content are tagged with their index and dispatched through
 * onMenuItemClicked, as in the other home screens. Word scanning opens an explanation page on
 * first use. On later uses it asks for CAMERA and opens the scanner only from
 * onRequestPermissionsResult. A VersionPresenter, stored by attachPresenter, runs the update check
 * in initData and receives every activity result. That is why it must be attached before either of
 * those runs.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter2.VersionPresenter;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ResultView;
import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.view.VersionView;

public class HomeActivity_gs extends SpecificActivity<ResultView> implements VersionView {

    private LinearLayout frameContent;

    private ImageView settingButton;

    private ResultView presenter;

    /**
     * Request code for the camera permission, which onRequestPermissionsResult checks.
     */
    private final int cameraRequestCode = 0;

    private void onMenuItemClicked(int position) {
        // Positions come from the child order in the layout. An index above 3 is ignored.
        switch (position) {
            case 0:
                ActivityNavigator.openSoftAndHardPen(this);
                break;
            case 1:
                ActivityNavigator.openTeachResources(this);
                break;
            case 2:
                ActivityNavigator.openClassList(this);
                break;
            case 3:
                openWordScan();
                break;
        }
    }


    /**
     * On first use the scan explanation page opens without a permission prompt. Otherwise CAMERA
     * is requested, and the scan screen opens from onRequestPermissionsResult.
     */
    private void openWordScan() {
        // What isFirstUse reports decides between the explanation page and the permission prompt.
        if (UserPrefs.isFirstUse(this)) {
            ActivityNavigator.openScanWordExplain(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_gs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every result, whatever the request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with other request codes get no handling here beyond super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // For example, {PERMISSION_GRANTED} opens the scanner, while {} or {PERMISSION_DENIED}
            // shows the toast.
            boolean isOpenPermission = grantResults.length > 0;
            // A single denied entry blocks the camera. An empty grantResults (a dismissed prompt)
            // counts as denied.
            for (int result:grantResults) {
                if(result == PackageManager.PERMISSION_DENIED) isOpenPermission = false;
            }
            if (isOpenPermission) {
                ActivityNavigator.openWordQrScan(this);
            } else {
                // A toast asks the user to enable camera access in permission management.
                showToastMessage("没有相机权限,请在权限管理中开启");
            }
        }
    }

    @Override
    protected void initView() {
        settingButton = (ImageView) findViewById(R.id.setting);
        frameContent = (LinearLayout) findViewById(R.id.frame_content);
    }

    @Override
    protected void initData() {
        super.initData();
        // The update check runs whenever initData runs.
        presenter.checkForUpdate();
    }

    @Override
    protected void setListener() {
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openSettings(HomeActivity_gs.this);
            }
        });
        for (int i = 0; i < frameContent.getChildCount(); i++) {
            // The lambda cannot capture the changing i, so each child stores its index as a tag
            // that the listener reads back.
            frameContent.getChildAt(i).setTag(i);
            frameContent.getChildAt(i).setOnClickListener(view -> {
                onMenuItemClicked((int) view.getTag());
            });
        }
    }

    @Override
    public ResultView getPresenter() {
        // A fresh presenter is built with this activity as its view; the framework returns it
        // through attachPresenter.
        return new VersionPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView instance) {
        this.presenter = (ResultView) instance;
    }
}
