/*
 * Shows the members who are online as an eight-column grid with page arrows, plus an online count.
 * The activity only forwards clicks: initData asks the presenter for the current page, refresh
 * reloads the first page, and the arrows move back or forward one page. The presenter is built by
 * createPresenter as a RecordOnlinePresenter and delivered through setPresenter. It answers by
 * calling showRecords and showOnlineCount, which update the adapter and the count text.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.model.Member;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.MainView;
import com.norvino.calligraphyroom.presenter2.RecordOnlinePresenter;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.ui.adpter.RecordOnlineAdapter;
import com.norvino.calligraphyroom.view.RecordOnlineView;

import java.util.List;

public class RecordOnlineActivity extends SpecificActivity<MainView> implements RecordOnlineView {

	private TextView onlineCountText;
	private Button refreshButton;
	private Button quitButton;
	private RecyclerView recordRecycler;
	private ImageView leftArrow;
	private ImageView rightArrow;

	private RecordOnlineAdapter recordAdapter;

	/**
	 * Held as MainView and filled only by the cast in setPresenter, so initData and every click
	 * handler need it assigned first.
	 */
	private MainView presenter;


	@Override
	public void showOnlineCount(String onlineCount) {
		// The count string follows a fixed label, so "12" is shown as 在线: 12.
		onlineCountText.setText(String.format("在线: %s", onlineCount));
	}

	@Override
	protected void initView() {
		super.initView();

		onlineCountText = (TextView) findViewById(R.id.record_online_count);
		refreshButton = (Button) findViewById(R.id.record_online_refresh);
		quitButton = (Button) findViewById(R.id.record_online_quit);
		recordRecycler = (RecyclerView) findViewById(R.id.record_online_recycler);
		leftArrow = (ImageView) findViewById(R.id.record_online_left);
		rightArrow = (ImageView) findViewById(R.id.record_online_right);

		recordAdapter = new RecordOnlineAdapter(R.layout.item_record_online);

		GridLayoutManager layoutManager = new GridLayoutManager(this, 8);
		// The spacing decoration gets the same column count as the layout manager, 8, and uses the
		// x37 and y29 dimensions as its spacings.
		GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(8,
				(int) getResources().getDimension(R.dimen.x37),
				(int) getResources().getDimension(R.dimen.y29),
				false);
		recordRecycler.addItemDecoration(itemDecoration);
		recordRecycler.setLayoutManager(layoutManager);
		recordRecycler.setAdapter(recordAdapter);
	}

	@Override
	protected void initData() {
		super.initData();
		presenter.loadCurrentPage();
	}

	@Override
	protected void setListener() {
		super.setListener();
		refreshButton.setOnClickListener(view -> {
			presenter.reloadFirstPage();
		});

		quitButton.setOnClickListener(view -> {
			onBackPressed();
		});

		leftArrow.setOnClickListener(view -> {
			presenter.previousPage();
		});

		rightArrow.setOnClickListener(view -> {
			presenter.nextPage();
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_online;
	}

	@Override
	public void setPresenter(BaseView presenter) {
		this.presenter = (MainView) presenter;
	}

	@Override
	public MainView createPresenter() {
		return new RecordOnlinePresenter(this);
	}

	@Override
	public void showRecords(List<Member> data) {
		// Each page load hands its whole member list to the adapter in a single call.
		recordAdapter.replaceAll(data);
	}
}
