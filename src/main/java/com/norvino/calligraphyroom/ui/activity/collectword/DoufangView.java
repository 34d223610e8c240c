/*
 * Draws a square grid of four character images, each cell with a small delete icon, and reports
 * deletions through a CollectWordViewCb. The view holds two vertical columns side by side. Each
 * column holds two FrameLayout cells whose child 0 is the image and child 1 the delete icon, and
 * the private getters reach cells by that fixed structure. Positions 0 and 1 are the cells of the
 * second column, top to bottom, and positions 2 and 3 those of the first; showImage, the
 * delete-icon tags and onItemRemoved all share this numbering. Every constructor builds the layout
 * before wiring the clicks.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 集字的豆腐块
 */
public class DoufangView extends LinearLayout implements CollectWordView {

    /**
     * columnTop is added first, so it is the first column of the horizontal row. columnBottom,
     * with its x2 left margin, is the second.
     */
    private LinearLayout columnTop;
    private LinearLayout columnBottom;
    /**
     * These fields are used only while building. Later access goes through the getters by
     * position: imageTop2 and imageBottom2 sit in columnTop, imageTop1 and imageBottom1 in
     * columnBottom.
     */
    private ImageView    imageTop1;
    private ImageView    imageTop2;
    private ImageView    imageBottom1;
    private ImageView    imageBottom2;

    /**
     * Receives each deletion and is asked isEditing by showImage. Neither call checks for null, so
     * it must be set before any image is shown or any delete icon is tapped.
     */
    private CollectWordViewCb collectListener;

    public DoufangView(Context context) {
        super(context);
        initLayout();
        bindClicks();
    }

    private void buildColumns() {
        columnTop = new LinearLayout(getCtx());
        columnTop.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        columnTop.setOrientation(LinearLayout.VERTICAL);
        columnBottom = new LinearLayout(getCtx());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dimenPx(R.dimen.x2);
        columnBottom.setLayoutParams(params);
        columnBottom.setOrientation(LinearLayout.VERTICAL);
    }

    private void initLayout() {
        // Both sides use the x336 resource, so the view is square.
        setLayoutParams(new FrameLayout.LayoutParams(dimenPx(R.dimen.x336), dimenPx(R.dimen.x336)));
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.mipmap.jizi_doufang_bg);
        setPadding(dimenPx(R.dimen.x37), dimenPx(R.dimen.y36), dimenPx(R.dimen.y45), dimenPx(R.dimen.x44));
        // The columns have to exist and be added before buildImages fills them. hideDeleteIcons
        // runs last, so every delete icon starts hidden.
        buildColumns();
        addView(columnTop);
        addView(columnBottom);
        buildImages();
        hideDeleteIcons();
    }

    // Tags 0-1 belong to the bottom column, 2-3 to the top column
    private void bindClicks() {
        // The loop count comes from columnBottom but also indexes columnTop, which relies on both
        // columns holding the same two cells.
        for (int i = 0; i < columnBottom.getChildCount(); i++) {
            getBottomDeleteButton(i).setTag(Integer.valueOf(i));
            getBottomDeleteButton(i).setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    // The position is read back from the tag. For a second-column icon it equals
                    // the cell index, 0 or 1.
                    int index = (int) view.getTag();
                    getBottomDeleteButton(index).setVisibility(View.INVISIBLE);
                    getBottomImage(index).setImageDrawable(null);
                    collectListener.onItemRemoved(index);
                }
            });
            getTopDeleteButton(i).setTag(Integer.valueOf(i + 2));
            getTopDeleteButton(i).setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    int index = (int) view.getTag();
                    // Tags here are 2 or 3, so subtracting 2 gives the cell index in columnTop,
                    // while the full tag goes to the callback. Example: the lower icon of the
                    // first column has tag 3, clears cell 1 and reports 3.
                    getTopDeleteButton(index - 2).setVisibility(View.INVISIBLE);
                    getTopImage(index - 2).setImageDrawable(null);
                    collectListener.onItemRemoved(index);
                }
            });
        }
    }

    @Override public void setOnCollectWordViewCb(CollectWordViewCb cb) {
        this.collectListener = cb;
    }

    /**
     * getDimension returns pixels as a float; the cast drops the fraction.
     */
    private int dimenPx(int res) {
        return (int) getCtx().getResources().getDimension(res);
    }

    private Context getCtx() {
        return getContext();
    }

    private void buildImages() {
        imageTop1 = new ImageView(getCtx());
        imageTop1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageTop1.setLayoutParams(new FrameLayout.LayoutParams(dimenPx(R.dimen.x115),
                dimenPx(R.dimen.y115)));
        imageBottom1 = new ImageView(getCtx());
        imageBottom1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageBottom1.setLayoutParams(new FrameLayout.LayoutParams(dimenPx(R.dimen.x115),
                dimenPx(R.dimen.y115)));
        imageTop2 = new ImageView(getCtx());
        imageTop2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageTop2.setLayoutParams(new FrameLayout.LayoutParams(dimenPx(R.dimen.x115),
                dimenPx(R.dimen.y115)));
        imageBottom2 = new ImageView(getCtx());
        imageBottom2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageBottom2.setLayoutParams(new FrameLayout.LayoutParams(dimenPx(R.dimen.x115),
                dimenPx(R.dimen.y115)));
        // Each column gets its upper cell first, then a lower cell flagged as far, which gives it
        // a small y2 gap above.
        columnTop.addView(wrapWithDelete(imageTop2, false));
        columnTop.addView(wrapWithDelete(imageBottom2, true));
        columnBottom.addView(wrapWithDelete(imageTop1, false));
        columnBottom.addView(wrapWithDelete(imageBottom1, true));
    }

    private View wrapWithDelete(ImageView target, boolean isFarItem) {
        FrameLayout iconWraper = new FrameLayout(getCtx());
        LayoutParams params = new LayoutParams(dimenPx(R.dimen.x124), dimenPx(R.dimen.y124));
        if (isFarItem) {
            params.topMargin = dimenPx(R.dimen.y2);
        }
        iconWraper.setLayoutParams(params);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) target.getLayoutParams();
        // The image is pinned to the bottom-end corner of its x124 by y124 cell. The delete icon
        // sets no gravity, so it is drawn from the top-start corner.
        p.gravity = Gravity.END | Gravity.BOTTOM;
        ImageView deleteIcon = new ImageView(getCtx());
        deleteIcon.setLayoutParams(new LinearLayout.LayoutParams(dimenPx(R.dimen.x18),
                dimenPx(R.dimen.y18)));
        deleteIcon.setImageResource(R.mipmap.icon_dot_del);
        // Adding the image before the icon fixes the child order the position getters rely on:
        // image at 0, icon at 1.
        iconWraper.addView(target);
        iconWraper.addView(deleteIcon);
        return iconWraper;
    }

    @Override public void onItemRemoved(int position) {

    }

    @Override public void onWordSelected(String word) {

    }

    private ImageView getBottomDeleteButton(int position) {
        return (ImageView) ((ViewGroup) columnBottom.getChildAt(position)).getChildAt(1);
    }

    private ImageView getTopDeleteButton(int position) {
        return (ImageView) ((ViewGroup) columnTop.getChildAt(position)).getChildAt(1);
    }

    private ImageView getTopImage(int position) {
        return (ImageView) ((ViewGroup) columnTop.getChildAt(position)).getChildAt(0);
    }

    private ImageView getBottomImage(int position) {
        return (ImageView) ((ViewGroup) columnBottom.getChildAt(position)).getChildAt(0);
    }

    /**
     * An icon is shown only for a cell whose image currently has a drawable; empty cells keep
     * theirs hidden. Both columns are walked with columnTop's cell count.
     */
    @Override public void showDeleteIcons() {
        for (int i = 0; i < columnTop.getChildCount(); i++) {
            if (getTopImage(i).getDrawable() != null) {
                getTopDeleteButton(i).setVisibility(View.VISIBLE);
            } else {
                getTopDeleteButton(i).setVisibility(View.INVISIBLE);
            }

            if (getBottomImage(i).getDrawable() != null) {
                getBottomDeleteButton(i).setVisibility(View.VISIBLE);
            } else {
                getBottomDeleteButton(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Valid positions are 0 to 3. Positions 0 and 1 fill columnBottom's cells, and 2 and 3 fill
     * columnTop's after subtracting 2, so position 3 goes to columnTop cell 1. The image is loaded
     * with both memory and disk caching off, so each call loads it afresh, and the cell's delete
     * icon follows the callback's isEditing.
     */
    @Override public void showImage(int position, String image) {
        if (position < 2) {
            RequestBuilder<Drawable> requestBuilder = ImageLoader.with(this)
                    .load(image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(getBottomImage(position));
            if (collectListener.isEditing()) {
                getBottomDeleteButton(position).setVisibility(View.VISIBLE);
            } else {
                getBottomDeleteButton(position).setVisibility(View.INVISIBLE);
            }
        } else if (position >= 2) {
            RequestBuilder<Drawable> requestBuilder = ImageLoader.with(this)
                    .load(image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(getTopImage(position - 2));
            if (collectListener.isEditing()) {
                getTopDeleteButton(position - 2).setVisibility(View.VISIBLE);
            } else {
                getTopDeleteButton(position - 2).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * INVISIBLE keeps each icon's space, so cells don't shift as icons appear or disappear.
     */
    @Override public void hideDeleteIcons() {
        for (int i = 0; i < columnTop.getChildCount(); i++) {
            getTopDeleteButton(i).setVisibility(View.INVISIBLE);
            getBottomDeleteButton(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used when the view is inflated from XML, and it builds and wires the grid the same way as
     * the other constructors.
     */
    public DoufangView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        bindClicks();
    }

    public DoufangView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
        bindClicks();
    }
}
