/*
 * Drives a training list screen. The query is held as four string fields with defaults: empty
 * search, page "1", page size "8", and a null sort key. Each setter updates a field and reloads at
 * once. Unlike CourseFilterPresenter, no init step is needed, because every field is usable right
 * after construction. A fetch goes through the TrainingApi cached for TrainingListActivity, and a
 * successful reply rebuilds the page labels and then the training items.
 */
package com.norvino.calligraphyroom.presenter.course;

import android.content.Context;

import com.norvino.calligraphyroom.api2.TrainingApi;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.course.TrainingListActivity;
import com.norvino.calligraphyroom.contract.course.TrainingView;

import java.util.ArrayList;
import java.util.List;

public class TrainingListPresenter implements TrainingListView {

    private String searchKey = "";
    /**
     * One-based page number, kept as a String and passed to the API unchanged.
     */
    private String pageNo = "1";
    private String pageSize = "8";
    /**
     * Null until setSortKey runs, so a reload before that sends a null sort key.
     */
    private String sortKey;
    private TrainingView view;

    public TrainingListPresenter(TrainingView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void reload () {
        loadTrainings(searchKey,pageNo,pageSize,sortKey);
    }

    @Override
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        // A new search goes back to page 1, so results start at their first page.
        this.pageNo = "1";
        reload();
    }

    @Override
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
        this.pageNo = "1";
        reload();
    }

    @Override
    public void setPageNo(String pageNo) {
        // Page number as given, with no conversion. The caller must pass the one-based label
        // value, not a zero-based position.
        this.pageNo = pageNo;
        reload();
    }

    @Override
    public void showPageNumbers(int count) {
        List<SelectableItem> data = new ArrayList<>();
        for (int i=1;i<=count;i++){
            SelectableItem item = new SelectableItem();
            item.setText(String.valueOf(i));
            data.add(item);
        }
        view.showPages(data);
    }

    @Override
    public void loadTrainings(String searchKey, String pageNo, String pageSize, String sortKey) {
        TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingListActivity.class);
        // view must really be a Context, or this cast throws ClassCastException. The Context is
        // handed to the callback's constructor.
        module.fetchTrainings(searchKey, pageNo, pageSize, sortKey, new ErrorHandlingCallback<PagedResponse<LessonBrief>>((Context) view) {
            @Override
            public void onSuccess(PagedResponse<LessonBrief> data) {
                // The page total is a String parsed to int. Labels are rebuilt before the items
                // are shown.
                showPageNumbers(Integer.parseInt(data.getPage().getPageTotal()));
                view.showTrainingItems(data.getList());
            }
        });
    }
}
