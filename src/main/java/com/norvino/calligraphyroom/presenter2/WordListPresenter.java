/*
 * Lets a user browse characters by calligraphy style and send selected ones to teams. loadMenu
 * builds the style menu, and reset fills menuValueMap, which turns a menu label back into the
 * style id sent as PressId. loadWords depends on both, so loadMenu must run before it. queryWords
 * asks the school module for eight items per page, and its callback updates the page strip and the
 * word list through the view. dispatchWords sends word ids for the given teams and reports the
 * outcome as a toast.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.SelectableLesson;
import com.norvino.calligraphyroom.data.model.SelectableLessonList;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.WordView;
import com.norvino.calligraphyroom.ui.activity.resource.WordListActivity;
import com.norvino.calligraphyroom.ui.adpter.WordListAdapter;
import com.norvino.calligraphyroom.view.WordListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordListPresenter implements WordView {

    private WordListView view;

    /**
     * getWordAdapter builds its adapter on this list, while query results go to view.showWords and
     * are not stored here.
     */
    private List<SelectableLesson> wordList;//显示字列表
    private List<SelectableItem> menuItems;//体态菜单
    private List<SelectableItem> pageItems;//页码菜单
    /**
     * Keyed by menu label, so the labels here must match those in loadMenu exactly. A missing
     * label makes get return null, and PressId is then sent as null.
     */
    private Map<String,String> menuValueMap = new HashMap<>();//体态映射表

    /**
     * Set by loadWords before the label lookup. Nothing else in this class reads it.
     */
    private int selectedIndex = 0;//当前字体

    public WordListPresenter(WordListView view){
        this.view = view;
        view.setPresenter(this);
        reset();
    }

    @Override
    public WordListAdapter getWordAdapter() {
        return new WordListAdapter(wordList,R.layout.item_wordlist);
    }

    @Override
    public void loadWords(String strSearchKey,int menuIndex,String strPageNo) {
        this.selectedIndex = menuIndex;
        // Example: menuIndex 2 picks the label 颜体, which maps to "101". menuItems exists only
        // after loadMenu, so calling this earlier throws NullPointerException. studentId is passed
        // empty and queryWords does not send it.
        queryWords(strSearchKey,menuValueMap.get(menuItems.get(selectedIndex).getText()),strPageNo,"");
    }

    @Override
    public void reset() {
        // Creates new lists, so adapters made before a reset keep the old instances. The map
        // entries are overwritten rather than duplicated.
        wordList = new ArrayList<>();
        pageItems = new ArrayList<>();
        menuValueMap.put("全部","");
        menuValueMap.put("欧体","100");
        menuValueMap.put("颜体","101");
        menuValueMap.put("柳体","102");
        menuValueMap.put("赵体","103");
        menuValueMap.put("隶书","104");
    }

    /**
     * 显示选字列表
     * @param items
     */
    private void showWords(List<SelectableLesson> items){
        view.showWords(items);
    }

    @Override
    public void onMenuItemClicked(int progress) {

    }

    @Override
    public void showPageNumbers(int count) {
        // Rebuilt in place: count 4 gives the labels 1 to 4, and count 0 or less leaves it empty.
        pageItems.clear();
        SelectableItem selectable;
        for(int i = 1;i<=count;i++){
            selectable = new SelectableItem();
            selectable.setText(String.valueOf(i));
            pageItems.add(selectable);
        }
        view.showDividerItems(pageItems);
    }

    /**
     * 显示体态菜单
     */
    @Override
    public void loadMenu() {
        menuItems = new ArrayList<>();
        SelectableItem subject = new SelectableItem();
        subject.setText("全部");
        menuItems.add(subject);

        subject = new SelectableItem();
        subject.setText("欧体");
        menuItems.add(subject);

        subject = new SelectableItem();
        subject.setText("颜体");
        menuItems.add(subject);

        subject = new SelectableItem();
        subject.setText("柳体");
        menuItems.add(subject);

        subject = new SelectableItem();
        subject.setText("赵体");
        menuItems.add(subject);

        subject = new SelectableItem();
        subject.setText("隶书");
        menuItems.add(subject);

        view.setMenuItems(menuItems);
    }

    @Override
    public void showDispatchResult(BaseResponse result) {
        // Both result codes "1" and "0" count as success. Any other code shows the server's tip,
        // and a null response shows nothing.
        if(result!=null&&("1".equals(result.getResult())||"0".equals(result.getResult()))){//下发成功
            view.showToastMessage("下发成功");
        }else if(result!=null){
            view.showToastMessage(result.getTip());
        }
    }

    /**
     * 下发
     */
    @Override
    public void dispatchWords(String teamIds,String[] wordIds){
        ActivityModuleCache.getInstance().getSchoolModule(WordListActivity.class)
                .dispatchWords(teamIds,wordIds,new ErrorHandlingCallback<BaseResponse>((Context)view){
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showDispatchResult(response);
                    }
                });
    }

    /**
     * 查询字列表
     */
    @Override
    public void queryWords(String strSearchKey,String book_id,String strPageNo,String studentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("PressId",book_id);
        params.put("searchKey",strSearchKey);
        params.put("PageNo",strPageNo);
        // The page size is fixed at eight, independent of any caller argument.
        params.put("PageSize","8");
        ActivityModuleCache.getInstance().getSchoolModule(WordListActivity.class)
                .queryWords(params,new ErrorHandlingCallback<SelectableLessonList>((Context)view){
                    @Override
                    public void onSuccess(SelectableLessonList result) {
                        if(result!=null){
                            // A non-numeric pageTotal throws here, before either the page strip or
                            // the words are updated.
                            int count = Integer.parseInt(result.getPage().getPageTotal());
                            showPageNumbers(count);
                            showWords(result.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the view gets null in place of a list, and the page strip is
                        // emptied.
                        view.showWords(null);//出错时列表置空
                        showPageNumbers(0);//出错时页码置0
                    }
                });
    }

}
