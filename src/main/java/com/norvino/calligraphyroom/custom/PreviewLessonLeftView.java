/*
 * Stacks menu blocks vertically, and clicks keep at most one of them selected. addMenu builds and
 * styles a block and keeps it in a list without adding it to the layout. setupMenus then attaches
 * click handlers, sets top margins and adds the blocks, so it must run once after every addMenu
 * call. Clicking a block deselects the current one and selects the clicked one, and selectFirst
 * clicks the first block.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewLessonLeftView extends LinearLayout implements PreviewLessonLeftMenuView.OnGlobalItemClickedListener {
    private int defaultMargin = 36;
    private List<PreviewLessonLeftMenuView> menus = new ArrayList<>();
    /**
     * Index of the selected block; stays -1 until the first click.
     */
    private int selectedIndex = -1;
    private int previousIndex = -1;

    public PreviewLessonLeftView(Context context) {
        super(context);
    }

    public PreviewLessonLeftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PreviewLessonLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(){
        setOrientation(VERTICAL);
    }

    /**
     * Sizes come from dimension resources. A WRAP_CONTENT height lets the block grow when its list
     * is shown.
     */
    public PreviewLessonLeftMenuView addMenu(String title){
        PreviewLessonLeftMenuView menuView = new PreviewLessonLeftMenuView(getContext());
        Resources resources = getResources();
        menuView.setTitle(title)
                .setHeaderBackground(new ColorDrawable(resources.getColor(R.color.leftmenu_header_bg)))
                .setWidth(resources.getDimensionPixelSize(R.dimen.x94))
                .setHeight(LayoutParams.WRAP_CONTENT)
                .setTextSize(resources.getDimensionPixelSize(R.dimen.s14))
                .setTextColor(ColorStateList.valueOf(0xff567788))
                .setCheckedTextColor(ColorStateList.valueOf(0xffffffff));
        menus.add(menuView);

        return menuView;
    }

    public void setupMenus(){
        for (int i=0;i<menus.size();i++){
            PreviewLessonLeftMenuView menuView = menus.get(i);
            menuView.setOnGlobalLvItemClickedListener(this);
            // The tag holds the index that the click handler reads back.
            menuView.setTag(i);
            menuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int)view.getTag();
                    // Clicking the block that is already selected does nothing.
                    if (position != selectedIndex){
                        if (selectedIndex != -1){
                            menus.get(selectedIndex).deselect();
                        }
                        menus.get(position).select();
                        if (selectedIndex != -1 && menus.get(selectedIndex).hasSelection()){

                            previousIndex = selectedIndex;
                        }
                        selectedIndex = position;
                    }
                }
            });
            // Top margins are y37 above the first block, y18 above the second and third, and y25
            // above the rest. The cast holds because each block sets LinearLayout params on
            // itself.
            if (i==0){
                ((LinearLayout.LayoutParams)menuView.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.y37);
            }else if (i>0 && i<3){
                ((LinearLayout.LayoutParams)menuView.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.y18);
            }else{
                ((LinearLayout.LayoutParams)menuView.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.y25);
            }
            addView(menuView);

        }

    }

    public void selectFirst(){
        if (menus.size()>0){
            // performClick runs the handler set in setupMenus, so setupMenus has to run first for
            // this to select anything.
            menus.get(0).performClick();
        }
    }

    @Override
    public void onGlobalItemClicked(PreviewLessonLeftMenuView menuView) {
    }
}
