/*
 * The base for searchable grid lists of teaching resources inside a drawer screen. initView sets
 * up the search field's icon, a three-column RecyclerView with spacing, and a page divider view.
 * The recycler shows whatever createAdapter returns; the base version returns a
 * TeachResourceAdapter. setListener opens a tapped item's video and sends the keyboard's search
 * action to onSearch, and divider page taps arrive through onItemClick at onItemSelected. Both
 * hooks are empty here, and subclasses forward them to their presenter, which returns page lists
 * through showDividers.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.view.ResourceListView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.TeachResourceAdapter;

import java.util.List;

/**
 * 视频列表界面
 */
public class BaseResourceListActivity<P extends ProgressView> extends BaseDrawerActivity<P> implements BaseRecycleAdapter.OnItemClickListener, ResourceListView<P> {


    //recycler view
    protected RecyclerView recyclerView;

    //搜索框
    protected EditText searchEdit;

    //分页视图
    private DividerPageView dividerView;

    /**
     * The default adapter. initView creates it even when a subclass shows another adapter, because
     * setListener registers a listener on it.
     */
    protected TeachResourceAdapter adapter;

    /**
     * The recycler's side margins from the layout, saved once so that drawer sliding adds to the
     * original values and not to values it has already shifted.
     */
    private int leftMargin, rightMargin;

    /**
     * initView calls this only after it has assigned adapter, so the base version never returns
     * null there.
     */
    public BaseRecycleAdapter createAdapter(){
        return adapter;
    }

    @Override
    protected View createToolbarContent(ViewGroup parent) {
        // The inflated title_search layout contains the search field that initView looks up with
        // findViewById.
        return LayoutInflater.from(this).inflate(R.layout.title_search, parent, false);

    }

    @Override
    protected void onMenuItemSelected(int position) {
        // Choosing any drawer menu entry resets the divider view to its first page.
        dividerView.setDefaultCheckedPosition(0);
    }


    @Override
    protected void initView() {
        setToolbarColor(R.color.title_common_bg);
        searchEdit = (EditText) findViewById(R.id.search);
        //搜索图标
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, (int)getResources().getDimension(R.dimen.x15), (int)getResources().getDimension(R.dimen.y15));
        searchEdit.setCompoundDrawables(null, null, drawable, null);


        recyclerView =findContentView(R.id.recyclerview);
        // The cast requires the recycler's parent in activity_base_resource to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)recyclerView.getLayoutParams();
        leftMargin = params.leftMargin;
        rightMargin = params.rightMargin;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);


        recyclerView.setLayoutManager(layoutManager);
        Resources res = getResources();
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, (int)res.getDimension(R.dimen.x8), (int)res.getDimension(R.dimen.y10), false);
        recyclerView.addItemDecoration(decoration);
        // This must come before createAdapter, whose base version returns this field.
        adapter = new TeachResourceAdapter(R.layout.item_teach_resource);

        recyclerView.setAdapter(createAdapter());
        dividerView = findContentView(R.id.dividerview);
        // Divider page taps reach this activity's onItemClick.
        dividerView.setOnItemClickedListener(this);


    }

    @Override
    @CallSuper
    protected void setListener() {

        adapter.setOnItemClickedListener((view, pos)->{
            ResourceItem item = adapter.getItem(pos);
            if(item != null) {
                ActivityNavigator.openVideo(this, item.getVideoUrl());
            }
        });

        // Only the search action is consumed. The divider goes back to page 0 before the search,
        // so results start on the first page. Returning false for other actions leaves them to the
        // system.
        searchEdit.setOnEditorActionListener((view, id, event)->{
            boolean handled = false;
            if (id == EditorInfo.IME_ACTION_SEARCH) {

                dividerView.setDefaultCheckedPosition(0);
                onSearch(searchEdit.getText().toString().trim());
                handled = true;
            }
            return handled;
        });

    }

    @Override
    protected void onDrawerSlideOffset(View drawerView, float slideOffset) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)recyclerView.getLayoutParams();
        // Each side grows by half the drawer width times the slide offset; for example, a 200-wide
        // drawer at offset 0.5 adds 50 to both margins.
        params.leftMargin = (int)(leftMargin + getDrawerContentWidth() * slideOffset / 2);
        params.rightMargin = (int)(rightMargin + getDrawerContentWidth() * slideOffset / 2);

    }


    /**
     * Receives the trimmed search text, which is an empty string when the field is blank or holds
     * only spaces.
     */
    protected void onSearch(String keyWord){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_resource;
    }

    @Override
    public void onItemClick(View view, int pos) {

        // pos here is the position of the tapped entry in the divider view, not a list item.
        onItemSelected(pos);
    }


    protected void onItemSelected(int position){

    }

    @Override
    public void showDividers(List<SelectableItem> result) {
        dividerView.setItems(result);
    }
}
