/*
 * Lists the submissions for one ClassJob in a two-column grid and lets them be deleted.
 * handleIntent must supply homeworkEntity and attachPresenter must store the presenter before
 * initView and initData run, since both read these fields. initData asks HkSubListPresenter for
 * the submissions, and the result comes back through presentItems, which replaces the adapter's
 * contents. The edit button toggles the adapter's delete mode. Tapping an item opens the homework
 * detail screen for that item's oldUrl. When deletions empty the list, the whole homework is
 * deleted through the presenter.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.model.HkSubItem;
import com.norvino.calligraphyroom.data.model.ClassJob;
import com.norvino.calligraphyroom.presenter2.HkSubListPresenter;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.TextInfoView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.adpter.HkSubListAdapter;
import com.norvino.calligraphyroom.view.HkSubListView;

import java.util.List;

public class HkSubListActivity extends CommonActivity<TextInfoView>
        implements HkSubListView, HkSubListAdapter.HkSubDeleteListener {

    /**
     * Taken from the "homeworkEntity" extra. When the intent has no extras at all, this field
     * stays null.
     */
    private ClassJob homeworkEntity;

    private RecyclerView recyclerView;
    private HkSubListAdapter adapter;

    private TextInfoView presenter;

    private Button editorButton;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            homeworkEntity = (ClassJob) intent.getExtras()
                    .getSerializable("homeworkEntity");
            // An empty ClassJob stands in only when extras exist but lack this key.
            if (homeworkEntity == null) {
                homeworkEntity = new ClassJob();
            }
        }
    }

    @Override
    public void presentItems(List<HkSubItem> items) {
        // The whole list is swapped on each delivery rather than merged.
        adapter.replaceAll(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hksub_list;
    }

    @Override
    protected void initView() {
        setTitle(homeworkEntity.getJobName());
        recyclerView = (RecyclerView) findContentView(R.id.recyclerview);
        // The decoration's first argument, 2, matches this span count of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        GridSpacingItemDecoration decoration =
                new GridSpacingItemDecoration(2, (int) getResources().getDimension(R.dimen.x105),
                        (int) getResources().getDimension(R.dimen.y37), false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(decoration);
        // The adapter also receives the homework's team id.
        adapter = new HkSubListAdapter(this, R.layout.item_hksub_list, homeworkEntity.getTeamId());
        adapter.setOnDeleteListener(this);
        recyclerView.setAdapter(adapter);

        editorButton = (Button) findContentView(R.id.hk_list_editor);
    }

    @Override
    protected void initData() {
        // The job's way value is sent as its String.valueOf text.
        presenter.loadSubmissions(homeworkEntity.getId(), String.valueOf(homeworkEntity.getWay()));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The label names what the next tap does: "编辑" (edit) while browsing, "完成" (done) while in
        // edit mode.
        editorButton.setOnClickListener(view -> {
            if (adapter.isEditMode()) {
                editorButton.setText("编辑");
                adapter.setEditMode(false);
            } else {
                editorButton.setText("完成");
                adapter.setEditMode(true);
            }
        });
        adapter.setOnItemClickedListener((view, position) -> {
            // The detail screen gets the whole homework plus the old url of the tapped submission.
            ActivityNavigator.openHomeWorkDetail(HkSubListActivity.this, homeworkEntity, adapter.getItem(position).getOldUrl());
        });
    }

    @Override
    public TextInfoView getPresenter() {
        // A new presenter is built on each call. The framework hands it back through
        // attachPresenter.
        return new HkSubListPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView instance) {
        this.presenter = (TextInfoView) instance;
    }

    @Override
    public void onDelete() {
        // Every delete reaches here, but only the one that leaves zero items removes the homework
        // itself.
        if (adapter.getItemCount() == 0)
            presenter.deleteHomework(homeworkEntity.getId());
    }
}
