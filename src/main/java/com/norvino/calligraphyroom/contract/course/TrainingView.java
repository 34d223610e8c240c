/*
 * Declares a training screen that displays page selectors and a list of lesson briefs, and hands
 * out its TrainingListAdapter directly, as an MvpView typed with TrainingListView.
 */
package com.norvino.calligraphyroom.contract.course;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.presenter.course.TrainingListView;
import com.norvino.calligraphyroom.ui.adpter.course.TrainingListAdapter;

import java.util.List;

public interface TrainingView extends MvpView<TrainingListView> {

    void showPages(List<SelectableItem> pageItems);

    void showTrainingItems(List<LessonBrief> lessons);

    TrainingListAdapter getTrainingAdapter();
}
