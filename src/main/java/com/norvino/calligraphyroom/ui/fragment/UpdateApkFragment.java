/*
 * Shows the same version label as the about page, reusing that page's layout, which must contain
 * the version view. initView binds the view and initialize fills it from ApkInstaller, so the two
 * must run in that order.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.ApkInstaller;
import com.norvino.calligraphyroom.ui.BaseFragment;

public class UpdateApkFragment extends BaseFragment {

    private TextView versionView;

    public static UpdateApkFragment getInstance() {
        return new UpdateApkFragment();
    }

    @Override
    protected void initView(View view) {
        versionView = (TextView) view.findViewById(R.id.version);
    }

    @Override
    protected void initialize() {
        // The version name replaces the %s in the format string, so version 2.0 appears in the
        // middle of the label.
        versionView.setText(String.format("墨香学堂%s版", ApkInstaller.getVersionName()));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about_us;
    }
}
