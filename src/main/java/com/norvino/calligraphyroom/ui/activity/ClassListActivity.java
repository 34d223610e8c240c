/*
 * Drawer screen that lists classes in a four-column grid, with a toolbar showing the user's school
 * and a create-class button. The presenter supplies the grid adapter and loads the grades. The
 * activity passes grades, file names and dismiss requests on to a ClassCreatePickDialog built with
 * the same presenter. Tapping a grid item opens the homework list for that item's team id.
 * setListener relies on createClassButton from createToolbarContent and adapter from initData, so
 * both must run before it.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.UploadView;
import com.norvino.calligraphyroom.presenter2.ClassListPresenter;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.ClassListAdapter;
import com.norvino.calligraphyroom.ui.dialog.ClassCreatePickDialog;
import com.norvino.calligraphyroom.view.ClassListView;
import com.norvino.permission.PermissionHelper;

import java.util.List;

public class ClassListActivity extends BaseDrawerActivity<UploadView> implements ClassListView {

    public static final int DEFAULT_TYPE = 1;

    private TextView schoolNameView;
    /**
     * The wrapper's starting side padding, captured once in initView so each slide computes from
     * this base instead of adding to the padding it set last time.
     */
    private int paddingLeft;
    private int paddingRight;
    private RecyclerView recyclerView;
    private ClassListAdapter adapter;
    private Button createClassButton;
    private ClassCreatePickDialog classDialog;
    private FrameLayout wrapper;

    @Override
    protected void onDrawerSlideOffset(View drawerView, float slideOffset) {
        // Each horizontal padding becomes its base + drawerWidth * slideOffset / 2. For example, a
        // 20 px base with a 300 px drawer at offset 0.5 gives 95 px. Top and bottom padding are
        // kept.
        int topPadding = wrapper.getPaddingTop();
        int bottomPadding = wrapper.getPaddingBottom();
        wrapper.setPadding((int) (paddingLeft + getDrawerContentWidth() * slideOffset / 2.0f), topPadding, (int) (paddingRight + getDrawerContentWidth() * slideOffset / 2.0f), bottomPadding);
    }

    @Override
    public void selectGrade(String grade) {
        classDialog.selectGrade(grade);
    }

    @Override
    public void setFileName(String name) {
        classDialog.setFileName(name);
    }

    @Override
    public void dismissDialog() {
        classDialog.dismiss();
    }

    /**
     * Results go to the presenter cast to UploadView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((UploadView) presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to PermissionHelper after super.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        setToolbarColor(R.color.title_common_bg);

        // presenter is cast here, so it must already be attached when initView runs.
        classDialog = new ClassCreatePickDialog(this, R.style.CommonDialog, (UploadView) presenter);

        wrapper = (FrameLayout) findContentView(R.id.activity_class_wrapper);
        paddingLeft = wrapper.getPaddingLeft();
        paddingRight = wrapper.getPaddingRight();

        recyclerView = (RecyclerView) findContentView(R.id.recyclerview);
        // Both the layout manager and the spacing decoration are given 4 columns; the spacings
        // come from the x37 and y37 dimensions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        GridSpacingItemDecoration dec = new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.x37), (int) getResources().getDimension(R.dimen.y37), false);
        recyclerView.addItemDecoration(dec);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        classDialog.setPresenter((UploadView) presenter);
        // adapter is only assigned here. setListener uses it, so initData must run first.
        adapter = ((UploadView) presenter).getAdapter();
        recyclerView.setAdapter(adapter);
        ((UploadView) presenter).loadAllGrades();
    }

    @Override
    public void setGrades(List<ClassInfo> mItems) {
        classDialog.setGrades(mItems);
    }

    @Override
    protected void setListener() {
        createClassButton.setOnClickListener(v -> classDialog.show());
        // The tapped position is looked up in the adapter at click time to get its team id.
        adapter.setOnItemClickedListener((view, index) -> {
            ActivityNavigator.openHomeWorkListByTeam(this, adapter.getItem(index).getTeamId());
        });
    }

    @Override
    public UploadView getPresenter() {
        return new ClassListPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        this.presenter = (UploadView) presenter;
    }

    @Override
    protected View createToolbarContent(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.title_classlist, parent, false);
        schoolNameView = (TextView) view.findViewById(R.id.school_name);
        // The school name is read from the cached user info once, when the toolbar content is
        // built.
        schoolNameView.setText(UserSession.getInstance().getUserInfo(this).getSchool());
        // createClassButton is only assigned here, and setListener uses it.
        createClassButton = (Button) view.findViewById(R.id.create_class);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    protected String getNaviTitle() {
        return "班级列表";
    }

}
