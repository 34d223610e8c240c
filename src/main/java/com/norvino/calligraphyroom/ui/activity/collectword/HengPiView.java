/*
 * Lays out a row of four picture slots on a fixed background and fills them with images loaded
 * from URLs. Each slot is a frame with the picture at child 0 and a delete dot at child 1. A
 * slot's position is simply its index in the row, 0 to 3. init builds the slots, hides the dots
 * and wires the dot clicks, so the constructors need nothing more. The callback must be set before
 * showImage or a dot click, because both dereference it.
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

public class HengPiView extends LinearLayout implements CollectWordView {

    public HengPiView(Context context) {
        super(context);
        init();
    }

    /**
     * The cast truncates the float pixel size that getDimension returns.
     */
    private int getPixelSize(int dimensionId) {
        return (int)getHostContext().getResources().getDimension(dimensionId);
    }

    private Context getHostContext() {
        return getContext();
    }

    @Override
    public void hideDeleteIcons() {
        for(int i = 0; i < getChildCount(); ++i) {
            getDeleteIcon(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDeleteIcons() {
        // This only turns dots on, for slots that hold a drawable; dots over empty slots keep
        // whatever visibility they already had.
        for(int i = 0; i < getChildCount(); ++i) {
            if(getImage(i).getDrawable() != null)
                getDeleteIcon(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onWordSelected(String targetWord) {

    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x587),
                getPixelSize(R.dimen.y176)));
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.mipmap.jizi_hengpi_bg);
        // Slots gather at the horizontal center and the bottom, lifted by the y31 bottom padding.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setPadding(0,0,0, getPixelSize(R.dimen.y31));

        addSlots();
        hideDeleteIcons();
        bindClickListeners();
    }

    private CollectWordViewCb callback;

    private void bindClickListeners() {
        for(int i = 0; i < getChildCount(); ++i) {
            // The tag is the slot index, which the handler reads back to clear that slot and
            // report it to the callback.
            getDeleteIcon(i).setTag(i);
            getDeleteIcon(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer)view.getTag();
                    getImage(position).setImageDrawable(null);
                    getDeleteIcon(position).setVisibility(View.INVISIBLE);
                    callback.onItemRemoved(position);
                }
            });
        }
    }

    @Override
    public void setOnCollectWordViewCb(CollectWordViewCb cb) {
        this.callback = cb;
    }

    public HengPiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HengPiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addSlots() {
        for(int i = 0; i < 4; ++i) {
            ImageView image = new ImageView(getHostContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new FrameLayout.LayoutParams(
                    getPixelSize(R.dimen.x115),
                    getPixelSize(R.dimen.y115)));

            // Every slot except the first asks for a left margin of x5 to space it from its
            // neighbour.
            if( i != 0)
                addView(wrapSlot(image, true));
            else
                addView(wrapSlot(image, false));
        }
    }

    private View wrapSlot(ImageView image, boolean hasMargin) {
        FrameLayout past = new FrameLayout(getHostContext());
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x124),
                getPixelSize(R.dimen.y124));
        if(hasMargin)
            plp.leftMargin = getPixelSize(R.dimen.x5);
        past.setLayoutParams(plp
        );

        // The cast needs the FrameLayout params set in addSlots. Bottom-end gravity pins the x115
        // picture to that corner of the x124 slot.
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams)image.getLayoutParams();
        imgLp.gravity = Gravity.BOTTOM | Gravity.END;
        past.addView(image);

        // The dot is added last and has no gravity, so it sits at the top-start corner above the
        // picture.
        ImageView dot = new ImageView(getHostContext());
        dot.setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x18),
                getPixelSize(R.dimen.y18)));
        dot.setImageResource(R.mipmap.icon_dot_del);
        past.addView(dot);

        return past;
    }
    private ImageView getImage(int index) {
        return (ImageView)((ViewGroup)getChildAt(index)).getChildAt(0);
    }

    private ImageView getDeleteIcon(int index) {
        return (ImageView)((ViewGroup)getChildAt(index)).getChildAt(1);
    }

    @Override
    public void showImage(int targetIndex, String url) {
         // Caching in memory and on disk is off, so each call loads the URL again; targetIndex
         // must name one of the four slots.
         ImageLoader.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(getImage(targetIndex));

        // The dot matches the callback's edit state, so a picture placed while editing can be
        // deleted right away.
        if(callback.isEditing())
            getDeleteIcon(targetIndex).setVisibility(View.VISIBLE);
        else
            getDeleteIcon(targetIndex).setVisibility(View.INVISIBLE);
    }
}
