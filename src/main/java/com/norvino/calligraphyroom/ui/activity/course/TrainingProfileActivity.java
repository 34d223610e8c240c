/*
 * Shows an introduction page for one training course level. launch packs the level into the
 * intent, handleIntent copies it into courseType, and initView picks the title, background image
 * and three text blocks for that level. The screen has no presenter.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class TrainingProfileActivity extends CommonActivity {

    private TextView objectText;
    private TextView courseSetText;
    private TextView studyResultText;
    private ImageView bgImage;
    /**
     * Set by handleIntent and read by initView, so the intent must be handled before the views are
     * filled.
     */
    private String courseType;

    /**
     * Extra key used by both launch and handleIntent, so the value written is the one read back.
     */
    public static final String COURSE_TYPE_KEY = "courseTypeKey";

    /**
     * courseType must be one of "primary_course", "middle_course" or "higher_course", the only
     * values initView compares against.
     */
    public static void launch(Context activity, String courseType) {
        Intent intent = new Intent(activity, TrainingProfileActivity.class);
        intent.putExtra(COURSE_TYPE_KEY, courseType);
        activity.startActivity(intent);

    }

    @Override
    protected void initView() {
        bgImage = (ImageView) findViewById(R.id.training_profle_bg);
        objectText = (TextView) findViewById(R.id.training_object);
        courseSetText = (TextView) findViewById(R.id.training_course_set);
        studyResultText = (TextView) findViewById(R.id.training_study_result);

        // Each branch sets the same five things from resources carrying the matching primary,
        // middle or higher suffix, so a new level needs its own branch with a title, an image and
        // three strings.
        if (TextUtils.equals(courseType, "primary_course")) {
            setTitle("初级课程简介");
            bgImage.setImageResource(R.mipmap.bg_primary_profile);
            objectText.setText(getText(R.string.object_training_primary));
            courseSetText.setText(getText(R.string.course_set_primary));
            studyResultText.setText(getText(R.string.study_result_primary));
        } else if (TextUtils.equals(courseType, "middle_course")) {
            setTitle("中级课程简介");
            bgImage.setImageResource(R.mipmap.bg_middle_profile);
            objectText.setText(getText(R.string.object_training_middle));
            courseSetText.setText(getText(R.string.course_set_middle));
            studyResultText.setText(getText(R.string.study_result_middle));
        } else if (TextUtils.equals(courseType, "higher_course")) {
            setTitle("高级课程简介");
            bgImage.setImageResource(R.mipmap.bg_higher_profile);
            objectText.setText(getText(R.string.object_training_higher));
            courseSetText.setText(getText(R.string.course_set_higher));
            studyResultText.setText(getText(R.string.study_result_higher));
        }

    }

    /**
     * This page has no presenter: getPresenter returns null and attachPresenter ignores its
     * argument.
     */
    @Override
    public BaseView getPresenter() {
        return null;
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_profile;
    }

    @Override
    protected void handleIntent(Intent newIntent) {
        super.handleIntent(newIntent);
        // getStringExtra gives null when the extra is absent. A null type then falls through every
        // branch in initView.
        courseType = newIntent.getStringExtra(COURSE_TYPE_KEY);
    }
}
