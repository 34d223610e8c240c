/*
 * Lists a team's homework in a four-column grid with a page selector, dividerView, below it.
 * teamId comes from the intent and is passed to the presenter, the create dialog and every page
 * request. The presenter supplies the grid adapter and calls back through refreshList and
 * showPages, while showHomeWorks feeds the create dialog. The toolbar button opens
 * CreateHomeworkDialog, the edit button toggles the adapter's edit mode, and tapping a grid item
 * opens its sub list.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HomeWorkListItem;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.HomeWorkView;
import com.norvino.calligraphyroom.presenter2.HomeWorkListPresenter;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.ActivityStack;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.HomeWorkListAdapter;
import com.norvino.calligraphyroom.ui.dialog.CreateHomeworkDialog;
import com.norvino.calligraphyroom.view.HomeWorkListView;

import java.util.List;

public class HomeWorkListActivity extends SpecificActivity<HomeWorkView>
        implements HomeWorkListView, BaseRecycleAdapter.OnItemClickListener {

    /**
     * The 1-based page number of the page last picked in dividerView.
     */
    private int selectedPosition;
    private String teamId;
    private Toolbar toolbar;
    private FrameLayout toolbarContent;
    private Button createButton;
    private RecyclerView recyclerView;
    private DividerPageView dividerView;
    private Button backButton;
    private Button editButton;
    private HomeWorkListAdapter adapter;
    private CreateHomeworkDialog createDialog;
    private HomeWorkView presenter;


    // inflates the toolbar title holding the create button
    private void addToolbarTitle() {
        // The title is inflated with attachToRoot false and then added by hand, so createButton
        // can be looked up on the returned view itself.
        View title = LayoutInflater.from(this).inflate(R.layout.title_hk_list, toolbarContent, false);
        toolbarContent.addView(title);
        createButton = title.findViewById(R.id.create_hk);
        createButton.setText("创建作业");
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // A null intent or a missing extra leaves teamId null, and that null is passed on
            // unchanged to the presenter and the dialog.
            teamId = intent.getStringExtra("teamId");
        }

    }

    @Override
    public void loadFirstPage() {
        presenter.loadHomeworkPage(teamId, "1");
    }

    @Override
    public void showHomeWorks(List<HomeWorkListItem> homeWorks) {
        // The loaded homework list goes to the create dialog, not to the grid; the grid's rows
        // live in the presenter's adapter.
        createDialog.setLessons(homeWorks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog sees every result first, so words picked in a launched picker can fill it
        // before the base class handles the result.
        createDialog.onWordsPicked(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {

        backButton = findViewById(R.id.back);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.title_common_bg));
        toolbarContent = findViewById(R.id.toolbar_content);
        addToolbarTitle();
        editButton = findViewById(R.id.hk_list_editor);
        recyclerView = findViewById(R.id.recyclerview);
        dividerView = findViewById(R.id.dividerview);
        // The dialog and the adapter both come from presenter, so attachPresenter must have run
        // before initView.
        createDialog = new CreateHomeworkDialog(this, R.style.CommonDialog, presenter, teamId);
        adapter = presenter.getHomeWorkAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // The span count 4 must match the GridLayoutManager's 4 columns for the spacing to line
        // up.
        GridSpacingItemDecoration spaceItemDecoration = new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.x50),
                (int) getResources().getDimension(R.dimen.y24), false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initData() {
        presenter.loadHomeworkPage(teamId, "1");
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener((View v) -> ActivityStack.getInstance().finishActivity(this));
        dividerView.setOnItemClickedListener(this);
        createButton.setOnClickListener((View v) -> createDialog.show());
        editButton.setOnClickListener((View v) -> {
            // The button label shows what the next tap does: "完成" while in edit mode, "编辑"
            // otherwise.
            if (adapter.isEditMode()) {
                editButton.setText("编辑");
                adapter.setEditMode(false);
            } else {
                editButton.setText("完成");
                adapter.setEditMode(true);
            }
        });
        adapter.setOnItemClickedListener((View view, int position) -> {
            // Opens the sub list for the tapped item, looked up by adapter position.
            ActivityNavigator.openHkSubList(this, adapter.getItem(position));
        });
    }

    @Override
    public HomeWorkView createPresenter() {
        return new HomeWorkListPresenter(this, teamId);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        this.presenter = (HomeWorkView) presenter;
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPages(List<SelectableItem> selectableItemList) {
        dividerView.setItems(selectableItemList);
    }

    @Override
    public void onItemClick(View v, int position) {
        // dividerView reports zero-based positions while the presenter takes 1-based page strings:
        // tapping position 2 requests page "3".
        selectedPosition = position + 1;
        presenter.loadHomeworkPage(teamId, String.valueOf(position + 1));
    }

}
