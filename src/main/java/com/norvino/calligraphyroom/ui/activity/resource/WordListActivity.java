/*
 * Shows a searchable four-column grid of example words, loaded page by page through the presenter.
 * The status string decides what tapping an item does: open its detail, or toggle it into a
 * selection. The search box, the category menu and the page divider each call loadWords with the
 * current text, category index and a 1-based page string. In one selection mode the back button
 * becomes a confirm action that finishes with the chosen ids. In the other mode the hand-out
 * button toggles selection, and leaving it with words chosen opens a team dialog whose callback
 * sends those words through the presenter.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.SelectableLesson;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.presenter.WordView;
import com.norvino.calligraphyroom.presenter2.WordListPresenter;
import com.norvino.calligraphyroom.view.WordListView;
import com.norvino.calligraphyroom.ui.ActivityStack;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.WordListAdapter;
import com.norvino.calligraphyroom.ui.dialog.ConfirmDialog;
import com.norvino.calligraphyroom.ui.dialog.DistributeLessonByTeacherDialog;

import java.util.List;

public class WordListActivity extends BaseDrawerActivity<WordView> implements WordListView,
        DistributeLessonByTeacherDialog.OnTeamSelectedCallback {
    public static final String MODE_NORMAL = "normal";
    public static final String MODE_SELECT_HK = "select_hk";
    public static final String MODE_SELECT_HANDOUT = "select_handout_word";

    private EditText searchView;

    private WordListAdapter adapter;
    /**
     * Current mode, compared against the three MODE constants. It starts as the intent's status
     * extra and is null if none was passed; in that case item taps do nothing until the hand-out
     * button sets it to MODE_NORMAL.
     */
    private String status;
    private RecyclerView recyclerView;
    private DividerPageView dividerView;
    /**
     * Category chosen from the drawer menu; it stays 0 until onMenuItemSelected runs.
     */
    private int categoryIndex;
    /**
     * Recycler margins as first laid out, kept so drawer sliding adds to the original values
     * rather than compounding on already widened ones.
     */
    private int baseLeftMargin;
    private int baseRightMargin;

    private DistributeLessonByTeacherDialog handOutDialog;

    private ConfirmDialog confirmDialog;

    /**
     * Ids last read from the adapter's selection, shared by the confirm dialog and onTeamSelected.
     * It is left as it is when the hand-out button returns to normal mode.
     */
    private String[] selectedWords = null;

    private Button handOutButton;

    @Override
    protected String getNaviTitle() {
        return "微课精选";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_list;
    }

    @Override
    protected void addNaviHeader() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            status = intent.getStringExtra("status");
        }
    }

    @Override
    protected void initView() {
        setToolbarColor(R.color.title_common_bg);
        searchView = findViewById(R.id.search);
        searchView.setHint("请输入1-5个关键字");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        drawable.setBounds(0, 0,
                (int) getResources().getDimension(R.dimen.x15), (int) getResources()
                .getDimension(R.dimen.y15));
        searchView.setCompoundDrawables(null, null, drawable, null);
        handOutButton = findViewById(R.id.hand_out_word);
        recyclerView = (RecyclerView) findContentView(R.id.recyclerview);
        FrameLayout.LayoutParams recyclerLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        baseLeftMargin = recyclerLayoutParams.leftMargin;
        baseRightMargin = recyclerLayoutParams.rightMargin;
        dividerView = (DividerPageView) findContentView(R.id.dividerview);
        confirmDialog = new ConfirmDialog(this, R.style.CommonDialog);
        handOutDialog = new DistributeLessonByTeacherDialog(this, R.style.CommonDialog, this);
        confirmDialog.setMessageText("是否要把这些例字添加到作业?");
    }

    @Override
    protected void initData() {
        // The adapter comes from the presenter, so presenter and view fill the same list.
        // setListener dereferences this field, and only this method assigns it.
        adapter = ((WordView) presenter).getWordAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, (int) getResources().getDimension
                (R.dimen.x50), (int) getResources().getDimension(R.dimen.y40), false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Toggles between MODE_NORMAL and the hand-out selection mode; any other status, including
        // null or MODE_SELECT_HK, takes the else branch and becomes MODE_NORMAL.
        handOutButton.setOnClickListener(view -> {
            if (MODE_NORMAL.equals(status)) {
                handOutButton.setText("取消");
                handOutButton.setBackground(getResources().getDrawable(R.drawable.shape_black_btn));
                handOutButton.setTextColor(getResources().getColor(R.color.black));
                status = MODE_SELECT_HANDOUT;
            } else {
                handOutButton.setText("下发字");
                handOutButton.setBackground(getResources().getDrawable(R.drawable.shape_black_btn));
                handOutButton.setTextColor(getResources().getColor(R.color.black));
                status = MODE_NORMAL;
                // Leaving selection mode with at least one chosen word opens the team picker,
                // whose choice arrives in onTeamSelected.
                if (selectedWords != null && selectedWords.length > 0) {
                    handOutDialog.show();
                }
            }
        });
        // Divider positions are 0-based while the presenter takes a 1-based page string, so
        // position 2 requests page "3".
        dividerView.setOnItemClickedListener((v, position) -> {
            ((WordView) presenter).loadWords(searchView.getText().toString(), categoryIndex, String.valueOf(position + 1));
        });

        adapter.setOnItemClickedListener((v, position) -> {
            if (MODE_NORMAL.equals(status)) {
                ActivityNavigator.openWordDetail(this, adapter.getItem(position));
            } else if (MODE_SELECT_HK.equals(status)) {
                adapter.toggleSelection(position);
                // The id array is re-read after every toggle so the back button reflects whether
                // anything is still selected.
                selectedWords = adapter.getSelectedIds();
                if (selectedWords != null && selectedWords.length > 0) {
                    // Replaces the back button's click action: with a selection it asks for
                    // confirmation, and without one it goes back to closing the top activity.
                    backButton.setText("完成");
                    backButton.setOnClickListener(view1 -> confirmDialog.show());
                } else {
                    backButton.setText("返回");
                    backButton.setOnClickListener(view1 -> ActivityStack.getInstance().finishTopActivity());
                }
            } else if (MODE_SELECT_HANDOUT.equals(status)) {
                adapter.toggleSelection(position);
                selectedWords = adapter.getSelectedIds();
                if (selectedWords != null && selectedWords.length > 0) {
                    handOutButton.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_btn));
                    handOutButton.setTextColor(getResources().getColor(R.color.white));
                    handOutButton.setText("完成");
                } else {
                    handOutButton.setTextColor(getResources().getColor(R.color.black));
                    handOutButton.setBackground(getResources().getDrawable(R.drawable.shape_black_btn));
                    handOutButton.setText("取消");
                }
            }
        });
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search starts again from the first divider position and page "1".
                dividerView.setDefaultCheckedPosition(0);
                ((WordView) presenter).loadWords(v.getText().toString(), categoryIndex, "1");
            }
            // Returns true for every editor action, not only search, so the default handling never
            // runs.
            return true;
        });
        confirmDialog.setOnPositiveClickListener(view -> {
            // Finishes with the ids selected in MODE_SELECT_HK.
            ActivityNavigator.finishWithWordIds(this, selectedWords);
        });
    }

    @Override
    public void onMenuItemSelected(int index) {
        // Switching category clears the search text first, so the reload below passes an empty
        // keyword and page "1".
        searchView.setText("");
        categoryIndex = index;
        dividerView.setDefaultCheckedPosition(0);
        ((WordView) presenter).loadWords(searchView.getText().toString(), categoryIndex, "1");
    }

    @Override
    public void showWords(List<SelectableLesson> lessons) {
        // Appends to whatever the adapter already holds; earlier results are not cleared here.
        adapter.appendItems(lessons);
    }

    @Override
    public WordView getPresenter() {
        return new WordListPresenter(this);
    }

    @Override
    protected void onDrawerSlideOffset(View drawerView, float slideOffset) {
        FrameLayout.LayoutParams recyclerLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // Changes the existing layout params object in place. Each side grows by half the drawer
        // width times the slide fraction: with base 20, drawer width 300 and offset 0.5, the
        // margin is 20 + 300 * 0.5 / 2 = 95.
        recyclerLayoutParams.leftMargin = (int) (baseLeftMargin + getDrawerContentWidth() * slideOffset / 2);
        recyclerLayoutParams.rightMargin = (int) (baseRightMargin + getDrawerContentWidth() * slideOffset / 2);
    }

    @Override
    public void onTeamSelected(String teamIds) {
        ((WordView) presenter).dispatchWords(teamIds, selectedWords);
    }

    @Override
    protected View createToolbarContent(ViewGroup parent) {
        return LayoutInflater.from(this).inflate(R.layout.title_search, parent, false);
    }

    @Override
    public void showDividerItems(List<SelectableItem> itemList) {
        dividerView.setItems(itemList);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        this.presenter = (ProgressView) presenter;
    }
}
