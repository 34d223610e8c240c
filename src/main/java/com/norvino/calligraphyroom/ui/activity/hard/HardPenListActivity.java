/*
 * Lists the hard-pen videos of one lesson in a four-column grid inside a drawer screen, with a
 * search box, a page selector and a title in the toolbar. The lesson number and grade come from
 * intent extras and go to PenListPresenter when getPresenter builds one. initData asks that
 * presenter to refresh, and it answers through showDetailItems, showDetailTitle and showPages.
 * Search and page taps go back to the presenter, while item taps open the video detail screen.
 */
package com.norvino.calligraphyroom.ui.activity.hard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HardPenListData;
import com.norvino.calligraphyroom.l.hardpen.PenListPresenter;
import com.norvino.calligraphyroom.l.hardpen.PenListView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.image.ToastUtils;
import com.norvino.calligraphyroom.contract.hardpen.ExerciseDetailView;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.hard.HardPenListAdapter;

import java.util.List;

public class HardPenListActivity extends BaseDrawerActivity<PenListView> implements ExerciseDetailView {

    private RecyclerView recycler;
    private HardPenListAdapter adapter = new HardPenListAdapter(R.layout.item_hard_pen);

    private RecyclerView secondaryRecycler;
    private TextView titleText;
    /**
     * getPresenter reads lessonNo and grade, so handleIntent must have stored them first.
     */
    private String lessonNo;
    private String grade;
    private FrameLayout contentFrame;
    private EditText searchInput;
    private DividerPageView dividerPageView;

    /**
     * These are the extra names that handleIntent reads the lesson number and grade from.
     */
    public static String LESSON_NO_KEY = "lessonNoKey";
    public static String GRADE_KEY = "gradeKey";

    @Override
    protected void handleIntent(Intent newIntent) {
        super.handleIntent(newIntent);
        lessonNo = newIntent.getStringExtra(LESSON_NO_KEY);
        grade = newIntent.getStringExtra(GRADE_KEY);
    }

    @Override
    public void showDetailItems(List<HardPenListData.HardPenListItem> penListResultList) {
        adapter.replaceAll(penListResultList);
    }

    @Override
    protected void setTitleMargin(int newMargin) {
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        // Places the title by its right margin, which is the requested offset minus half the
        // title's layout width. Example: with newMargin 600 and a width of 200, the right margin
        // becomes 500.
        titleLayoutParams.rightMargin =  newMargin - titleLayoutParams.width / 2;
    }

    @Override
    public void showDetailTitle(String lessonName) {

        ToastUtils.log(lessonName);
        titleText.setText(lessonName);
    }

    @Override
    protected void initView() {
        super.initView();

        searchInput = (EditText) findViewById(R.id.search);
        Drawable searchIcon = getResources().getDrawable(R.mipmap.icon_search);
        searchIcon.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x15),
                (int) getResources().getDimension(R.dimen.y15));
        searchInput.setCompoundDrawables(null, null, searchIcon, null);
        contentFrame = (FrameLayout) findViewById(R.id.hard_pen_content);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        // Shows four items per row, and the decoration adds horizontal and vertical gaps taken
        // from dimension resources.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(4,
                (int) getResources().getDimension(R.dimen.x33),
                (int) getResources().getDimension(R.dimen.y28),
                false);
        recycler.addItemDecoration(spacingDecoration);
        dividerPageView = (DividerPageView) findViewById(R.id.dividerview);
        hideLeftMenuButton();
    }


    @Override
    protected void initData() {
        super.initData();
        ((PenListView) presenter).refresh();
    }


    @Override
    protected void setListener() {
        super.setListener();

        // 设置监听
        searchInput.setOnEditorActionListener((v, actionId, event) -> {


            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search moves the page selector back to its first page before the trimmed
                // keyword goes to the presenter.
                dividerPageView.setDefaultCheckedPosition(0);
                ((PenListView) presenter).setKeyword(searchInput.getText().toString().trim());
                return true;
            }
            return false;
        });


        // Page positions are zero-based, while the presenter takes one-based page numbers as
        // strings, so position 2 is sent as "3".
        dividerPageView.setOnItemClickedListener((v, position) -> {

            ((PenListView) presenter).setPageNo(String.valueOf(position + 1));
        });


        adapter.setOnItemClickedListener((view, position) -> {
            // 获取position视频url进入视频面板
            HardPenListData.HardPenListItem item = adapter.getItem(position);

            // A null item is ignored. Otherwise its video file name and title are passed to the
            // detail screen.
            if (item != null) {
                ActivityNavigator.openHardPenDetail(HardPenListActivity.this, item.getVideoUrl(), item.getTitle());
            }
        });

    }


    @Override
    public void showPages(List<SelectableItem> items) {

        dividerPageView.setItems(items);
    }


    @Override
    public PenListView getPresenter() {
        // Builds a new presenter on each call from the current grade and lessonNo.
        return new PenListPresenter(this, grade, lessonNo);              // 实例化自己的presenter对象
    }

    @Override
    protected View createToolbarContent(ViewGroup container) {

        View content = LayoutInflater.from(this).inflate(R.layout.title_search_with_title, container, false);
        // titleText is assigned here, so setTitleMargin can run only after this line. The offset
        // is half the drawer content width plus a fixed dimension.
        titleText = (TextView) content.findViewById(R.id.title);
        setTitleMargin(getDrawerContentWidth()/2 + (int) getResources().getDimension(R.dimen.x406));
        return content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hardpen_list;
    }


    @Override
    protected int getDrawerLockMode() {
        // Leaves the drawer lock mode undefined, so this screen imposes no lock.
        return DrawerLayout.LOCK_MODE_UNDEFINED;
    }
}
