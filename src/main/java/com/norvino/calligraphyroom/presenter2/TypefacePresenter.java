/*
 * Backs the typeface lesson screen: it loads a grade menu, pages through lessons for a chosen
 * grade and book, and opens a chosen lesson. loadMenu fills infoList from the training module.
 * loadLessons looks up the grade id by menu index in that list and calls queryLessons, whose
 * callback refills lessonList and the shared pageItems. The adapters from getStrokeAdapter and
 * getDividerAdapter are built on those same list instances, which are cleared and refilled in
 * place, so the views see new data after refreshList or showPages. Until loadMenu has succeeded,
 * loadLessons and showGradeTitle do nothing.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.ExampleItem;
import com.norvino.calligraphyroom.data.ExampleListResponse;
import com.norvino.calligraphyroom.data.Lesson;
import com.norvino.calligraphyroom.data.LessonListResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.StyleView;
import com.norvino.calligraphyroom.ui.activity.TypeFaceActivity_v1;
import com.norvino.calligraphyroom.ui.adpter.DividerPageAdapter;
import com.norvino.calligraphyroom.ui.adpter.TypefaceGridAdapter;
import com.norvino.calligraphyroom.view.TypeFaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 字体选择页面
 */
public class TypefacePresenter implements StyleView{

    private TypeFaceView view;

    /**
     * Refilled in place by queryLessons and read by openLesson and the grid adapter. It is never
     * reassigned, so adapters keep pointing at live data.
     */
    private List<Lesson> lessonList = new ArrayList<>();
    private List<ExampleItem> infoList  = new ArrayList<>();//年级信息列表
    /**
     * Page labels shared with every adapter from getDividerAdapter. They are rebuilt in place by
     * showPageNumbers.
     */
    private List<SelectableItem> pageItems = new ArrayList<>();

    private final String pageSize = "16";

    /**
     * Grade ids that showGradeTitle compares with the ids in the loaded grade list to pick a
     * title.
     */
    public final String thirdRankId = "100",
                        fourthRankId = "101",
                        fifthRankId = "102",
                        sixthRankId = "103";

    public TypefacePresenter(TypeFaceView view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onMenuItemClicked(int progress) {

    }

    @Override
    public void openLesson(int index) {
        // Indices past the loaded lessons are ignored, so a click before any lessons have loaded
        // does nothing.
        if(index<lessonList.size())
            ActivityNavigator.openPreviewLesson((Context) view,lessonList.get(index));
    }

    @Override
    public void loadLessons(int index,String strPageNo,String book_id,String strSearchKey) {
        // With infoList still empty, every index fails this check and no request is sent.
        if(index<infoList.size() && index>=0){
            // The user id is always sent as an empty string.
            String user_id = "";
            queryLessons(user_id,book_id,infoList.get(index).getId(),strSearchKey,strPageNo,pageSize);
        }
    }

    @Override
    public void queryLessons(String userId,
            String bookId,
            String gradeId,
            String searchKey,
            String pageNo,
            String pageSize){
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId",userId);
        params.put("PressId",bookId);
        params.put("GradeId",gradeId);
        params.put("searchKey",searchKey);
        params.put("PageNo",pageNo);
        // The request always carries the field's page size of 16, whatever was passed as pageSize.
        params.put("PageSize",this.pageSize);
        ActivityModuleCache.getInstance().getTrainingModule(TypeFaceActivity_v1.class)
        .queryLessons(params, new ErrorHandlingCallback<LessonListResponse>((Context)view) {
            @Override
            public void onSuccess(LessonListResponse result) {
                if(result!=null){
                    // A non-numeric total throws here, before lessonList is touched. Otherwise the
                    // page strip is rebuilt before the list.
                    int count = Integer.valueOf(result.getPage().getPageTotal());
                    showPageNumbers(count);
                    // Clearing and refilling, rather than replacing the list, keeps the grid
                    // adapter's reference valid.
                    lessonList.clear();
                    lessonList.addAll(result.getLessonList());
                    view.refreshList();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the page strip is emptied, while lessonList keeps its previous
                // content.
                showPageNumbers(0);//请求出错时页码置0
            }
        });
    }

    @Override
    public void showPageNumbers(int count) {
        // Example: count 3 leaves pageItems holding the labels 1, 2 and 3, and count 0 leaves it
        // empty.
        pageItems.clear();
        SelectableItem selectable;
        for(int i = 1;i<=count;i++){
            selectable = new SelectableItem();
            selectable.setText(String.valueOf(i));
            pageItems.add(selectable);
        }
        view.showPages(pageItems);
    }

    @Override
    public TypefaceGridAdapter getStrokeAdapter() {
        // Each call creates a new adapter over the same lessonList instance.
        return new TypefaceGridAdapter(lessonList);
    }

    /**
     * 请求年级列表
     */
    @Override
    public void loadMenu() {
        HashMap<String, String> params = new HashMap<>();
         ActivityModuleCache.getInstance().getTrainingModule(TypeFaceActivity_v1.class)
                 .queryGrades(params,new ErrorHandlingCallback<ExampleListResponse>((Context)view){
             @Override
             public void onSuccess(ExampleListResponse result) {
                 if(result!=null){
                     // Refilled in place. Menu positions match infoList indices because
                     // convertItems keeps this order.
                     infoList.clear();
                     infoList.addAll(result.getInfo());
                     view.setMenuItems(convertItems(infoList));
                 }
             }

             @Override
             public void onError(Throwable e) {
                 super.onError(e);
                 // A failed grade request also clears the page strip, and infoList keeps its
                 // previous content.
                 showPageNumbers(0);//请求出错时页码置0
             }
         });
    }

    @Override
    public void showGradeTitle(TextView textView,int wordType,int gradeIndex) {
        // wordType picks the style and the grade id at gradeIndex picks the level. For example,
        // wordType 101 with grade id "102" shows R.string.yan_fifth. Any other style or grade id
        // leaves the text unchanged.
        if(gradeIndex<infoList.size()){
            String gradeId = infoList.get(gradeIndex).getId();
            if(wordType == 100){//欧体
                if(thirdRankId.equals(gradeId))//3年级
                    textView.setText(R.string.ou_third);
                else if(fourthRankId.equals(gradeId))//4年级
                    textView.setText(R.string.ou_fourth);
                else if(fifthRankId.equals(gradeId))//5年级
                    textView.setText(R.string.ou_fifth);
                else if(sixthRankId.equals(gradeId))//6年级
                    textView.setText(R.string.ou_sixth);
            }else if(wordType == 101){//颜体
                if(thirdRankId.equals(gradeId))//3年级
                    textView.setText(R.string.yan_third);
                else if(fourthRankId.equals(gradeId))//4年级
                    textView.setText(R.string.yan_fourth);
                else if(fifthRankId.equals(gradeId))//5年级
                    textView.setText(R.string.yan_fifth);
                else if(sixthRankId.equals(gradeId))//6年级
                    textView.setText(R.string.yan_sixth);
            }else if(wordType == 102){//柳体
                if(thirdRankId.equals(gradeId))//3年级
                    textView.setText(R.string.liu_third);
                else if(fourthRankId.equals(gradeId))//4年级
                    textView.setText(R.string.liu_fourth);
                else if(fifthRankId.equals(gradeId))//5年级
                    textView.setText(R.string.liu_fixth);
                else if(sixthRankId.equals(gradeId))//6年级
                    textView.setText(R.string.liu_sixth);
            }else if(wordType == 103){//赵体
                if(thirdRankId.equals(gradeId))//3年级
                    textView.setText(R.string.zhao_third);
                else if(fourthRankId.equals(gradeId))//4年级
                    textView.setText(R.string.zhao_fourth);
                else if(fifthRankId.equals(gradeId))//5年级
                    textView.setText(R.string.zhao_fifth);
                else if(sixthRankId.equals(gradeId))//6年级
                    textView.setText(R.string.zhao_sixth);
            }
        }
    }

    @Override
    public DividerPageAdapter getDividerAdapter() {
        return new DividerPageAdapter(pageItems, R.layout.item_divider_page);
    }

    @Override
    public List<SelectableItem> convertItems(List<ExampleItem> items) {
        List<SelectableItem> subjects = new ArrayList<>();
        SelectableItem subject;
        // items must not be null. Each caption becomes a menu label in the same order.
        for(ExampleItem item:items){
            subject = new SelectableItem();
            subject.setText(item.getEgCaption());
            subjects.add(subject);
        }
        return subjects;
    }

}
