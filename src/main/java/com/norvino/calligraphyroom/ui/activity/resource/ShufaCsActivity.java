/*
 * A paged, searchable grid of TypeFaceItem entries inside a drawer screen. initView sets up the
 * search icon, the grid and the page divider, and saves the grid's margins. setListener sends the
 * search action and page taps to the presenter, which answers through showItems and showDividers.
 * Tapping an item opens its detail page with its url and title. While the drawer slides, the grid
 * moves in from both sides by half the drawer width.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.MyGridView;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.view.ShufaCsView;
import com.norvino.calligraphyroom.presenter.TemplateView;
import com.norvino.calligraphyroom.presenter2.ShufaCsPresenter;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.TypeFaceGridAdapter;

import java.util.List;

public class ShufaCsActivity extends BaseDrawerActivity<TemplateView> implements ShufaCsView {

    private MyGridView gridView;

    //gridview adapter
    private TypeFaceGridAdapter adapter;


    //分页视图
    private DividerPageView dividerView;

    private EditText searchEdit;

    /**
     * The grid's side margins from the layout, saved so that drawer sliding always works from the
     * original values.
     */
    private int leftMargin, rightMargin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shufa_cs;
    }

    @Override
    protected void onDrawerSlideOffset(View drawerView, float slideOffset) {

        // The cast requires the grid's parent to be a LinearLayout. As an example, a 300-wide
        // drawer fully open (offset 1) adds 150 to each side.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)gridView.getLayoutParams();
        params.leftMargin = (int)(leftMargin + getDrawerContentWidth() * slideOffset / 2);
        params.rightMargin = (int)(rightMargin + getDrawerContentWidth() * slideOffset / 2);
    }


    @Override
    public TemplateView getPresenter() {
        return new ShufaCsPresenter(this);
    }

    @Override
    public void showItems(List<TypeFaceItem> result) {
        adapter.setItems(result);
    }

    @Override
    protected void initView() {
        // Found with findViewById, not findContentView, because the field belongs to the toolbar
        // layout that createToolbarContent inflates.
        searchEdit = findViewById(R.id.search);

        //搜索图标
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, (int)getResources().getDimension(R.dimen.x15), (int)getResources().getDimension(R.dimen.y15));
        searchEdit.setCompoundDrawables(null, null, drawable, null);

        gridView = findContentView(R.id.gridview);
        dividerView = findContentView(R.id.dividerpage);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)gridView.getLayoutParams();
        leftMargin = params.leftMargin;
        rightMargin = params.rightMargin;

        adapter = new TypeFaceGridAdapter();
        gridView.setAdapter(adapter);



    }

    @Override
    protected void setListener() {
        super.setListener();

        // On the search action, the divider goes back to page 0 and the trimmed text is sent to
        // the presenter. Other actions return false and are left to the system.
        searchEdit.setOnEditorActionListener((view, id, event)->{
            boolean handled = false;
            if (id == EditorInfo.IME_ACTION_SEARCH) {

                dividerView.setDefaultCheckedPosition(0);
                ((TemplateView) presenter).search(searchEdit.getText().toString().trim());

                handled = true;
            }
            return handled;
        });

        // A tap opens the detail page for that item; when getItemAt returns null nothing happens.
        gridView.setOnItemClickedListener( pos ->{
            TypeFaceItem item = adapter.getItemAt(pos);
            if(item != null){
                ActivityNavigator.openShufaCsDetail(this, item.getUrl(), item.getTitle());
            }
        });

        // Page taps only tell the presenter which page was chosen; the grid changes when showItems
        // is called.
        dividerView.setOnItemClickedListener((view, pos)->{
            ((TemplateView) presenter).selectPage(pos);
        });


    }

    @Override
    protected View createToolbarContent(ViewGroup parent) {
        return LayoutInflater.from(this).inflate(R.layout.title_search, parent, false);

    }

    @Override
    public void showDividers(List<SelectableItem> result) {

        dividerView.setItems(result);
    }

}
