/*
 * Shows the lessons of one hard-pen volume as a four-column image grid in a drawer screen, with a
 * search box and a page selector. The volume name comes from the intent and chooses both the
 * drawer header image and the VolumePresenter, which supplies pages of LessonImage items through
 * showExerciseItems and showPages. Tapping a lesson opens the hard-pen video list for its lesson
 * number. Sliding the drawer widens the content frame's side margins, starting from values saved
 * in initView.
 */
package com.norvino.calligraphyroom.ui.activity.hard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.l.hardpen.VolumePresenter;
import com.norvino.calligraphyroom.l.hardpen.VolumeView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.contract.hardpen.ExerciseView;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.hard.HardPenNumListAdapter;

import java.util.List;

public class HardPenNumListActivity extends BaseDrawerActivity<VolumeView> implements ExerciseView {

    private RecyclerView recycler;
    private HardPenNumListAdapter adapter = new HardPenNumListAdapter(R.layout.item_hard_pen_num);

    private FrameLayout contentFrame;
    private DividerPageView dividerPageView;
    private TextView titleText;
    private EditText searchInput;

    /**
     * Defaults to "last_volume", but handleIntent overwrites it, and without the "volume_key"
     * extra it becomes null.
     */
    private String volume = "last_volume";
    private ImageView headerImage;
    private int leftMarginBase;
    private int rightMarginBase;

    @Override
    protected void addNaviHeader() {

        // The header is inflated against naviHeader for its layout parameters, then added to it
        // explicitly.
        View convertView = LayoutInflater.from(this).inflate(R.layout.navi_header_typeface, naviHeader, false);
        headerImage = (ImageView) convertView.findViewById(R.id.header_img);
        naviHeader.addView(convertView);

        // Only "last_volume" and "next_volume" pick a header image. Any other value, including
        // null, leaves the image unset.
        if (TextUtils.equals(volume, "last_volume")) {
            headerImage.setImageResource(R.mipmap.volume_last);
        } else if (TextUtils.equals(volume, "next_volume")) {
            headerImage.setImageResource(R.mipmap.volume_next);
        }

    }

    @Override
    public VolumeView getPresenter() {
        // The presenter is built from the current volume, so handleIntent must have run before
        // this call.
        return new VolumePresenter(this, volume);              // 实例化自己的presenter对象
    }

    @Override
    protected void handleIntent(Intent newIntent) {
        super.handleIntent(newIntent);
        volume = newIntent.getStringExtra("volume_key");
    }


    @Override
    public void showExerciseItems(List<LessonImage> courseExercises) {
        adapter.replaceAll(courseExercises);
    }


    @Override
    protected void initView() {
        super.initView();

        searchInput = (EditText) findViewById(R.id.search);
        Drawable searchIcon = getResources().getDrawable(R.mipmap.icon_search);
        searchIcon.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x15),
                (int) getResources().getDimension(R.dimen.y15));
        searchInput.setCompoundDrawables(null, null, searchIcon, null);

        titleText = (TextView) findViewById(R.id.hard_pen_title);
        contentFrame = (FrameLayout) findViewById(R.id.hard_pen_content);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        dividerPageView = (DividerPageView) findViewById(R.id.dividerview);

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Four columns, with horizontal and vertical spacing taken from dimension resources.
        GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(4,
                (int) getResources().getDimension(R.dimen.x34),
                (int) getResources().getDimension(R.dimen.y2),
                false);
        recycler.addItemDecoration(spacingDecoration);

        LinearLayout.LayoutParams contentFrameLayoutParams = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
        // Saves the starting margins so each drawer slide is applied from the same base and does
        // not add onto the previous offset.
        leftMarginBase = contentFrameLayoutParams.leftMargin;
        rightMarginBase = contentFrameLayoutParams.rightMargin;

    }


    @Override
    protected void setListener() {
        super.setListener();

        // 设置监听
        searchInput.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search returns the page selector to its first position and passes the raw,
                // untrimmed text to the presenter.
                dividerPageView.setDefaultCheckedPosition(0);
                ((VolumeView) presenter).setKeyword(searchInput.getText().toString());
                return true;
            }
            return false;
        });


        // Zero-based positions become one-based page strings, so position 0 is sent as "1".
        dividerPageView.setOnItemClickedListener((view, position) -> {
            ((VolumeView) presenter).setPageNo(String.valueOf(position + 1));
        });

        // 获取关联的真实id lessonNo
        adapter.setOnItemClickedListener((view, position) -> {

            LessonImage exerciseItem = adapter.getItem(position);
            if (exerciseItem != null) {
                // Passes the tapped lesson's number and the presenter's current image suffix. A
                // null item is ignored.
                ActivityNavigator.openHardPenList(this, exerciseItem.getLessonNo(), ((VolumeView) presenter).getImgSuffix());
            }
        });

    }


    @Override
    protected void onMenuItemSelected(int position) {
        // A new volume starts again at page 1.
        dividerPageView.setDefaultCheckedPosition(0);
    }

    @Override
    public void showPages(List<SelectableItem> selectableItems) {

        dividerPageView.setItems(selectableItems);
    }

    @Override
    protected View createToolbarContent(ViewGroup container) {

        // The toolbar holds only the search layout, and the title view is found in the activity
        // layout instead.
        return LayoutInflater.from(this).inflate(R.layout.title_search, container, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hardpen_num_list;
    }

    @Override
    protected void onDrawerSlideOffset(View drawerView, float slideOffset) {

        LinearLayout.LayoutParams contentFrameLayoutParams = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
        // Each side moves by half the drawer width times the slide fraction. Example: base margins
        // of 20, a drawer width of 300 and slideOffset 0.5 give 20 + 300 * 0.5 / 2 = 95 on both
        // sides, and at offset 0 the margins return to 20.
        contentFrameLayoutParams.leftMargin = (int) (leftMarginBase + getDrawerContentWidth() * slideOffset / 2);
        contentFrameLayoutParams.rightMargin = (int) (rightMarginBase + getDrawerContentWidth() * slideOffset / 2);
    }
}
