/*
 * A portrait screen that pages through the Sticker images of one beitie. It has a page counter, a
 * translation panel toggled by an eye button, and a title-bar action that sends the beitie to a
 * team. initView reads the beitie id and title from the intent, initData asks the presenter for
 * its stickers, and showItems fills the pager and jumps to the last page, from which the counter
 * counts down. Picking a team in the dialog calls onTeamSelected, which asks the presenter to send
 * it. The presenter field must be set by attachPresenter before initData or any team pick.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.view.BeitieDetailView;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ItemView;
import com.norvino.calligraphyroom.presenter2.BeitieDetailPresenter;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.adpter.BeitieDetailAdapter;
import com.norvino.calligraphyroom.ui.dialog.DistributeLessonByTeacherDialog;

import java.util.List;

public class BeitieDetailActivity extends CommonActivity<ItemView> implements BeitieDetailView, DistributeLessonByTeacherDialog.OnTeamSelectedCallback {



    private ImageView eyeButton;
    private ViewPager pager;

    private TextView countText;

    private BeitieDetailAdapter adapter;

    //页的数目
    private int itemCount;

    /**
     * Starts false, so the first tap on the eye button shows the translation panel.
     */
    private boolean translateVisible;

    private ViewGroup translateWrapper;
    private TextView translateText;

    /**
     * Set by attachPresenter; it is used for loading stickers and sending the beitie to a team.
     */
    private ItemView presenter;

    private DistributeLessonByTeacherDialog dialog;

    /**
     * Read from the intent extra in initView, then passed to both loadStickers and sendToTeam.
     */
    private String beitieId;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beitie_detail;
    }

    @Override
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getScreenOrientation returns portrait, so a landscape start is switched to portrait
        // here.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

            setRequestedOrientation(getScreenOrientation());
        }

    }

    @Override
    protected void initView() {
        // getStringExtra returns null when an extra is missing; the null id then reaches the
        // presenter.
        beitieId = getIntent().getStringExtra("beitieId");
        title = getIntent().getStringExtra("title");
        setTitle(title);

        eyeButton = findContentView(R.id.open_beitie_translate);        //控制按钮


        pager = findContentView(R.id.viewPager);
        countText = findContentView(R.id.count);
        translateWrapper = findContentView(R.id.beitie_translate_wrapper);
        translateText = findContentView(R.id.beitie_translate);
        adapter = new BeitieDetailAdapter();

        pager.setAdapter(adapter);
        // The activity itself is the dialog's callback, so a team pick arrives at onTeamSelected.
        dialog = new DistributeLessonByTeacherDialog(this, R.style.CommonDialog, this);



    }

    @Override
    protected void initData() {
        presenter.loadStickers(beitieId);
    }

    @Override
    protected void setListener() {
        super.setListener();

        eyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, the panel's visibility and the eye icon always change together, open
                // when shown and closed when hidden.
                if(translateVisible){

                    translateVisible = false;
                    translateWrapper.setVisibility(View.GONE);
                    eyeButton.setImageResource(R.mipmap.icon_beitie_eye_close);
                }else {

                    translateVisible = true;
                    translateWrapper.setVisibility(View.VISIBLE);
                    eyeButton.setImageResource(R.mipmap.icon_beitie_eye_open);

                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter runs backwards from the end: with 5 pages, position 4 (where
                // showItems starts) reads "5/5"... more precisely itemCount - i gives 1 at
                // position 4, so it reads "1/5", and position 0 reads "5/5".
                countText.setText(String.format("%s/%s", String.valueOf(itemCount - i), String.valueOf(itemCount)));
                // The translation text follows the current page even while the panel is hidden, so
                // it is already correct when the panel is shown.
                translateText.setText(adapter.getItem(i).getAnnotations());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected View createTitleBarContent(FrameLayout container) {

        TextView textView = new TextView(this);
        textView.setText("下发碑帖");
        textView.setTextColor(getResources().getColor(R.color.white));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.rightMargin = (int) getResources().getDimension(R.dimen.x20);
        textView.setLayoutParams(params);

        // The title-bar text button only opens the team dialog; the sending happens in
        // onTeamSelected.
        textView.setOnClickListener(view -> {
            dialog.show();
        });

        return textView;
    }

    @Override
    public ItemView createPresenter() {
        return new BeitieDetailPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // The presenter made by createPresenter arrives here as a BaseView and is stored as an
        // ItemView.
        this.presenter = (ItemView)presenter;
    }

    @Override
    public void onTeamSelected(String teamId) {


        // Sends the current beitie to the chosen team through the presenter.
        presenter.sendToTeam(teamId, beitieId);
    }

    @Override
    public void showItems(List<Sticker> items) {
        // itemCount is read back from the adapter after adding, so the counter and the jump below
        // use the adapter's real page count.
        adapter.addItems(items);
        itemCount = adapter.getCount();
        // With several pages, moving to the last one fires onPageSelected, which sets the counter
        // and translation. With exactly one page, position 0 is already current and no callback
        // fires, so the block below sets "1/1" and the annotations by hand.
        pager.setCurrentItem(itemCount  - 1, false);
        if(itemCount == 1){
            countText.setText(String.format("%s/%s", String.valueOf(1), String.valueOf(1)));
            translateText.setText(adapter.getItem(0).getAnnotations());
        }
    }


}
