/*
 * Pages through online records for the activated user. The navigation methods change currentPage,
 * and loadCurrentPage sends that page with a fixed size of 24 to the profile module. The success
 * callback goes to showResult, which shows the online count and the list and sets totalPages.
 * totalPages starts at 0 and only showResult changes it, so nextPage and previousPage refuse to
 * move until a first page has loaded. The view must also be an Android Context, because it is cast
 * for the activation-code lookup and the error callback.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;

import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.MainView;
import com.norvino.calligraphyroom.ui.activity.RecordOnlineActivity;
import com.norvino.calligraphyroom.view.RecordOnlineView;

public class RecordOnlinePresenter implements MainView{

    private String userId;
    private RecordOnlineView view;
    /**
     * One-based page number. reloadFirstPage resets it to 1 and the navigation methods move it by
     * one.
     */
    private int currentPage = 1;
    private final String pageSize = "24";
    private int totalPages =0;//总页数

    public RecordOnlinePresenter(RecordOnlineView view){
        this.view = view;
        view.setPresenter(this);
        // The view is cast to Context here, so a view that is not a Context throws
        // ClassCastException during construction.
        userId = UserPrefs.getActivateCode((Context) view);
    }

    @Override
    public void nextPage() {
        if(totalPages==0){//无数据
            view.showToastMessage("无下一页");
        }else{//已有数据
            // Example: with totalPages 3 and currentPage 3, no request is sent and the toast
            // appears instead, so this method never moves currentPage past totalPages.
            if(currentPage<totalPages){
                currentPage++;
                loadCurrentPage();
            }else{
                view.showToastMessage("无下一页");
            }
        }
    }

    @Override
    public void previousPage() {
        if(totalPages==0){//无数据
            view.showToastMessage("无上一页");
        }else{//已有数据
            // Page 1 is the lower bound: from page 2 this requests page 1, and from page 1 it only
            // shows the toast.
            if(currentPage>1){
                currentPage--;
                loadCurrentPage();
            }else{
                view.showToastMessage("已是第一页");
            }
        }
    }

    @Override
    public void reloadFirstPage() {
        currentPage = 1;//默认加载第一页
        loadCurrentPage();
    }

    @Override
    public void loadCurrentPage() {
        queryRecords(String.valueOf(currentPage),pageSize,userId);
    }

    @Override
    public void showResult(SumResult result){
        if(result!=null){
            view.showOnlineCount(result.getSum());
            // pageTotal arrives as a string. A non-numeric value throws NumberFormatException
            // after the count is shown but before the list is.
            totalPages = Integer.parseInt(result.getPage().getPageTotal());
            view.showRecords(result.getList());
        }
    }

    @Override
    public void queryRecords(String strPage,String strSize,String userId){
        ActivityModuleCache.getInstance().getProfileModule(RecordOnlineActivity.class)
                .queryRecords(strPage,strSize,userId, new ErrorHandlingCallback<SumResult>((Context) view){
                    @Override
                    public void onSuccess(SumResult result) {
                        showResult(result);
                    }
                });
    }

}
