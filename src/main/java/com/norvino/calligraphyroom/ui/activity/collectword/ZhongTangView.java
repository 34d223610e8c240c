/*
 * Lays out two stacked image slots on a background and implements CollectWordView so that a
 * presenter can fill them. Each slot is a FrameLayout whose child 0 is the photo and child 1 is
 * the delete icon, and getPhotoView and getDeleteIcon depend on that order. Tapping a visible
 * delete icon clears its photo, hides the icon and reports the slot index to the callback. The
 * callback must be set before showImage runs or a delete icon is tapped, because both call it.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.content.Context;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ZhongTangView extends LinearLayout implements CollectWordView {
    private CollectWordViewCb viewCallback;
    private boolean editing;

    public ZhongTangView(Context context) {
        super(context);
        initView();
    }

    public ZhongTangView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZhongTangView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private Context getViewContext() {
        return getContext();
    }

    /**
     * Slots are added before hideDeleteIcons and bindClickListeners, because both loop over the
     * children those slots create.
     */
    private void initView() {
        setLayoutParams(new FrameLayout.LayoutParams(dimenToPx(R.dimen.x260), dimenToPx(R.dimen.y393)));
        setOrientation(VERTICAL);
        setBackgroundResource(R.mipmap.jizi_zhogntang_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dimenToPx(R.dimen.x37), 0, 0, 0);
        addImageSlots();
        hideDeleteIcons();
        bindClickListeners();
    }

    private void addImageSlots() {
        // Two slots, with index 0 on top; only the second gets a top margin, which separates it
        // from the first.
        for (int i = 0; i < 2; i++) {
            final ImageView photoView = new ImageView(getViewContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setLayoutParams(new FrameLayout.LayoutParams(dimenToPx(R.dimen.x167),
                    dimenToPx(R.dimen.y167)));

            if (i != 0)
                addView(wrapWithDeleteIcon(photoView, true));
            else
                addView(wrapWithDeleteIcon(photoView, false));
        }
    }

    private void bindClickListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            getDeleteIcon(i).setTag(i);
            getDeleteIcon(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the slot index set in this loop, which matches the presenter's
                    // slot numbering.
                    int slotIndex = (int) view.getTag();
                    getPhotoView(slotIndex).setImageDrawable(null);
                    getDeleteIcon(slotIndex).setVisibility(INVISIBLE);
                    viewCallback.onItemRemoved(slotIndex);
                }
            });
        }
    }

    public void setOnCollectWordViewCb(CollectWordViewCb callback) {
        viewCallback = callback;
    }

    /**
     * getDimension returns a float in pixels, and the cast drops any fraction.
     */
    private int dimenToPx(int dimenRes) {
        return (int) getViewContext().getResources().getDimension(dimenRes);
    }

    private View wrapWithDeleteIcon(ImageView photoView, boolean topMargin) {
        FrameLayout frame = new FrameLayout(getViewContext());
        FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(dimenToPx(R.dimen.x176),
                dimenToPx(R.dimen.y176));
        if (topMargin)
            frameLp.topMargin = dimenToPx(R.dimen.y6);
        frame.setLayoutParams(frameLp);

        // The photo's own params are reused, with gravity set so it sits at the bottom end of the
        // slightly larger frame. The delete icon, added next with default gravity, lands in the
        // top start corner.
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams) photoView.getLayoutParams();
        imgLp.gravity = Gravity.BOTTOM | Gravity.END;
        frame.addView(photoView);

        ImageView deleteIcon = new ImageView(getViewContext());
        deleteIcon.setLayoutParams(new FrameLayout.LayoutParams(dimenToPx(R.dimen.x18),
                dimenToPx(R.dimen.y18)));
        deleteIcon.setImageResource(R.mipmap.icon_dot_del);
        frame.addView(deleteIcon);
        return frame;
    }

    private ImageView getDeleteIcon(int index) {
        return (ImageView) ((ViewGroup) getChildAt(index)).getChildAt(1);
    }

    private ImageView getPhotoView(int index) {
        return (ImageView) ((ViewGroup) getChildAt(index)).getChildAt(0);
    }

    /**
     * Only slots that currently hold a drawable get an icon, so empty slots stay without one.
     */
    public void showDeleteIcons() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getPhotoView(i).getDrawable() != null)
                getDeleteIcon(i).setVisibility(VISIBLE);
        }
    }

    /**
     * Icons are made invisible rather than gone, so slot layout does not shift.
     */
    public void hideDeleteIcons() {
        for (int i = 0; i < getChildCount(); i++) {
            getDeleteIcon(i).setVisibility(INVISIBLE);
        }
    }


    @Override
    public void onItemRemoved(int slotIndex) {

    }

    @Override
    public void onWordSelected(String wordId) {

    }

    /**
     * Loads the uri with the memory cache skipped and disk caching off. It then shows the delete
     * icon only while the callback reports edit mode. The index must be 0 or 1.
     */
    @Override
    public void showImage(int index, String uri) {

        ImageLoader.with(this)
                .load(uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(getPhotoView(index));

        if (viewCallback.isEditing())
            getDeleteIcon(index).setVisibility(VISIBLE);
        else
            getDeleteIcon(index).setVisibility(INVISIBLE);

    }


}
