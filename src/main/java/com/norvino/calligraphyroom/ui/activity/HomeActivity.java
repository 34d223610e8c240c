/*
 * Home menu screen. Each child of the frame_content layout becomes a menu entry whose position
 * picks the screen to open. A settings icon opens the settings screen. A VersionPresenter,
 * received through attachPresenter, checks for updates in initData and receives every activity
 * result. The presenter must be attached before initData or onActivityResult runs, because both
 * call it directly.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter2.VersionPresenter;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ResultView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.view.VersionView;

public class HomeActivity extends SpecificActivity<ResultView> implements VersionView {

    private LinearLayout frameContent;

    private ImageView settingButton;

    private ResultView presenter;

    private void onMenuItemClicked(int position) {
        // The case index follows the child order in the layout. Positions above 3 do nothing.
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
                ActivityNavigator.openCollectWords(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever the request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        settingButton = (ImageView) findViewById(R.id.setting);
        frameContent = (LinearLayout) findViewById(R.id.frame_content);
    }

    @Override
    protected void initData() {
        super.initData();
        // The update check runs each time initData runs.
        presenter.checkForUpdate();
    }

    @Override
    protected void setListener() {
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openSettings(HomeActivity.this);
            }
        });
        // each menu entry carries its index as tag
        for (int i = 0; i < frameContent.getChildCount(); i++) {
            // The loop counter is not effectively final, so the lambda cannot capture it. It reads
            // the Integer tag back instead, so the third child, for example, carries tag 2 and
            // opens the class list.
            frameContent.getChildAt(i).setTag(i);
            frameContent.getChildAt(i).setOnClickListener(view -> {
                onMenuItemClicked((int) view.getTag());
            });
        }
    }

    @Override
    public ResultView getPresenter() {
        // The presenter gets this activity as its view.
        return new VersionPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView instance) {
        this.presenter = (ResultView) instance;
    }
}
