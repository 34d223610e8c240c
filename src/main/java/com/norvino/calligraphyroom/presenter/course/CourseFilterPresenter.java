/*
 * Drives a course list screen. init fills the subject cards and a position-to-school map and
 * creates the query, but it fetches nothing itself. After that, each setter changes the shared
 * filter and calls reload. loadCourses asks the TrainingApi cached for the view's Activity class
 * for one page. The response rebuilds the page-number selector first and then the course cards.
 */
package com.norvino.calligraphyroom.presenter.course;

import android.app.Activity;
import android.util.SparseArray;

import com.norvino.calligraphyroom.api2.TrainingApi;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.model.query.RecordItem;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.adpter.course.PreviewLessonAdapter;
import com.norvino.calligraphyroom.contract.course.CourseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one RecordItem as the query, and every setter changes one field and refetches at once; a
 * new grade or school goes back to page 1.
 * init() must run before any setter or reload, because filter is null until then.
 */
public class CourseFilterPresenter implements CourseFilterView {

    /**
     * The single shared query object. Every setter mutates it in place, and reload reads it back.
     */
    private RecordItem filter;
    private CourseView view;
    /**
     * Maps list positions 0 to 10 to school names, filled in init. For a position with no entry,
     * SparseArray.get returns null, so the filter's school becomes null.
     */
    private SparseArray<String> schoolNames = new SparseArray<>();

    public CourseFilterPresenter(CourseView view) {
        this.view = view;
        // Registers itself with the view, so the view can call the setters below.
        view.setPresenter(this);
    }

    @Override
    public void showPageNumbers(int count) {
        // Builds labels "1" to count: a count of 3 gives "1","2","3", and a count of 0 or less
        // gives an empty list.
        List<SelectableItem> data = new ArrayList<>();
        for (int i=1;i<=count;i++){
            SelectableItem item = new SelectableItem();
            item.setText(i+"");
            data.add(item);
        }
        view.showPages(data);
    }

    @Override
    public void setPageIndex(int position) {
        // The selector position is zero-based and pageNo is one-based, so position 0 (label "1")
        // requests page 1.
        filter.pageNo = position+1;
        reload();
    }

    @Override
    public void setSchool(String school) {
        filter.school = school;
        // Going back to page 1 makes the new school's results start at their first page, not at
        // the page index of the old school.
        filter.pageNo = 1;
        reload();
    }

    @Override
    public void selectSchool(int position) {
        // The position is looked up in schoolNames: position 3 gives the fourth name put in init.
        filter.school = schoolNames.get(position);
        filter.pageNo = 1;
        reload();
    }

    @Override
    public void reload() {
        // Always sends the current filter field, so every setter's change is included.
        loadCourses(filter);
    }

    @Override
    public void setKeyword(String keyword) {
        filter.keyword = keyword;
        // A new keyword also goes back to page 1, like a new school.
        filter.pageNo = 1;
        reload();
    }

    @Override
    public void loadCourses(RecordItem filter) {
        // view must really be an Activity, or this cast throws ClassCastException. The module is
        // looked up by that Activity's class.
        final TrainingApi api = ActivityModuleCache.getInstance().getTrainingModule(((Activity)view).getClass());
        // The page size is fixed at 8.
        api.fetchCoursePage(filter.pageNo + "", filter.pageSize + "", filter.keyword, filter.school, new ErrorHandlingCallback<PagedResponse<Lesson>>() {
            @Override
            public void onSuccess(PagedResponse<Lesson> data) {
                handleCourseResponse(data);
            }
        });
    }

    private void handleCourseResponse(PagedResponse<Lesson> data) {
        // pageTotal arrives as a String and is parsed here. A non-numeric value throws
        // NumberFormatException before any cards are shown.
        showPageNumbers(Integer.parseInt(data.getPage().getPageTotal()));
        view.showCards(data.getList());
    }

    @Override
    public void init() {
        // Eleven cards in the same order as the schoolNames keys 0 to 10. Reordering one list
        // without the other makes selectSchool pick a school that does not match the tapped card.
        List<PreviewLessonAdapter.PreviewLessonItem> items = new ArrayList<>();
        items.add(new PreviewLessonAdapter.PreviewLessonItem("欧体课程","匹配北师大"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("颜体课程","匹配湘美"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("柳体课程","匹配冀美"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("赵体课程","匹配华文"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("颜体课程","匹配西泠"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("欧体课程","匹配人美"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("欧体课程","匹配粤教"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("颜体课程","匹配苏教"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("颜体课程","匹配晋人"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("颜体课程","匹配沪科教"));
        items.add(new PreviewLessonAdapter.PreviewLessonItem("柳体课程","匹配青岛"));
        // 整理取值信息
        schoolNames.put(0,"北师大(欧体)");
        schoolNames.put(1,"湖南美术(颜体)");
        schoolNames.put(2,"河北美术(柳体)");
        schoolNames.put(3,"华文(赵体)");
        schoolNames.put(4,"西泠印社(欧体)");
        schoolNames.put(5,"人民美术(欧体)");
        schoolNames.put(6,"广东教育(欧体)");
        schoolNames.put(7,"江苏少儿(颜体)");
        schoolNames.put(8,"山西(颜体)");
        schoolNames.put(9,"上海科教(颜体)");
        schoolNames.put(10,"青岛(柳体)");
        // 初始化查询信息
        filter = new RecordItem(1,view.getCourseName(),schoolNames.get(0));

        // filter is assigned before the view gets the subjects, so setters triggered from the
        // shown list do not hit a null filter.
        view.showSubjects(items);
    }
}
