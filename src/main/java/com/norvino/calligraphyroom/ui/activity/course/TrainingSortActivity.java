/*
 * Shows a menu of three training categories, one per child of the sort wrapper, and opens the
 * matching screen through ActivityNavigator when one is tapped. It uses no presenter.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class TrainingSortActivity extends CommonActivity {

    private LinearLayout sortWrapper;
    /**
     * These values are compared against each child's tag, which is the child's index in
     * sortWrapper.
     */
    public final int sortTypeFirst = 0;
    public final int sortTypeSecond = 1;
    public final int sortTypeThird = 2;


    @Override
    protected void initView() {

        sortWrapper = (LinearLayout) findContentView(R.id.training_sort_wrapper);
        // The title is a string resource with leading and trailing whitespace trimmed.
        setTitle(getString(R.string.traning_version_single_line).trim());
    }

    @Override
    protected void setListener() {
        super.setListener();

        for (int i = 0; i < sortWrapper.getChildCount(); i++) {

            // Example: the third child gets tag 2 and opens the course screen. A fourth or later
            // child gets a tag that matches no branch, so tapping it does nothing.
            sortWrapper.getChildAt(i).setTag(i);
            sortWrapper.getChildAt(i).setOnClickListener(v -> {

                int tag = (Integer) v.getTag();
                if (tag == sortTypeFirst) {
                    ActivityNavigator.openTrainingOverview(this);
                } else if (sortTypeSecond == tag) {
                    ActivityNavigator.openTrainingSection(this);
                } else if (sortTypeThird == tag) {
                    ActivityNavigator.openTrainingCourse(this);
                }

            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traning_sort;
    }


    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    public BaseView getPresenter() {
        return null;
    }
}
