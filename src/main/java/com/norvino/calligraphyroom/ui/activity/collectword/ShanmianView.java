/*
 * Shows two picture slots tilted away from each other on a fixed background and fills them with
 * images loaded from URLs. Each slot is an AntiAliasView holding an AntiAliasImgView picture at
 * child 0 and a delete dot at child 1. Positions are the slot indices, 0 and 1. init builds and
 * tilts the slots, hides the dots and wires the dot clicks. startSpinAnimation plays a short
 * rotation on both slots, and the callback must be set before showImage or a dot click.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.AntiAliasImgView;
import com.norvino.calligraphyroom.custom.AntiAliasView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShanmianView extends LinearLayout implements CollectWordView {

    public ShanmianView(Context context) {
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
    public void showDeleteIcons() {
        // This turns on dots only for filled slots; dots over empty slots are left as they are.
        for(int i = 0; i < getChildCount(); ++i) {
            if(getImage(i).getDrawable() != null)
                getDeleteIcon(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDeleteIcons() {
        for(int i = 0; i < getChildCount(); ++i)
            getDeleteIcon(i).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onWordSelected(String targetWord) {

    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x539),
                getPixelSize(R.dimen.y307)));
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.mipmap.jizi_shanmian_bg_01);
        // Slots collect at the bottom center, and the bottom margin set in wrapSlot keeps them
        // above the lower edge.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        addSlots();
        hideDeleteIcons();
        bindClickListeners();
    }

    private CollectWordViewCb callback;

    private void bindClickListeners() {
        for(int i = 0; i < getChildCount(); ++i) {
            // The tag is the slot index, 0 or 1, which the handler reads back.
            getDeleteIcon(i).setTag(i);
            getDeleteIcon(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler clears the picture and hides the dot, then reports the index to
                    // the callback.
                    int index = (Integer)view.getTag();
                    getImage(index).setImageDrawable(null);
                    getDeleteIcon(index).setVisibility(View.INVISIBLE);
                    callback.onItemRemoved(index);
                }
            });
        }
    }

    @Override
    public void setOnCollectWordViewCb(CollectWordViewCb cb) {
        this.callback = cb;
    }

    public ShanmianView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShanmianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addSlots() {
        for(int i = 0; i < 2; ++i) {
            // Each picture is x125 by y125 and sits inside a slot of x135 by y134.
            ImageView image = new AntiAliasImgView(getHostContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new FrameLayout.LayoutParams(
                    getPixelSize(R.dimen.x125),
                    getPixelSize(R.dimen.y125)));

            addView(wrapSlot(image, i));
        }

        // 设置子元素旋转角度
        for(int i = 0; i < 2; ++i) {
            // The first slot leans 18 degrees counter-clockwise and the second 18 degrees
            // clockwise; setRotation turns a view about its center by default.
            if (i == 0) {
                getChildAt(i).setRotation(-18);
            } else if (i == 1){
                getChildAt(i).setRotation(18);
            }
        }
    }

    private View wrapSlot(ImageView image, int index) {
        AntiAliasView past = new AntiAliasView(getHostContext());
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x135),
                getPixelSize(R.dimen.y134));

        // The y128 bottom margin raises both slots off the bottom. Only the second slot gets a
        // left margin of x27, which sets the gap between the two.
        plp.bottomMargin = getPixelSize(R.dimen.y128);
        if(index != 0)
            plp.leftMargin = getPixelSize(R.dimen.x27);
        past.setLayoutParams(plp);

        // The cast needs the FrameLayout params from addSlots. Bottom-end gravity places the
        // picture in that corner of the slot.
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams)image.getLayoutParams();
        imgLp.gravity = Gravity.BOTTOM | Gravity.END;
        past.addView(image);

        // The dot has no gravity, so it sits at the top-start corner, and it draws above the
        // picture because it is added after it.
        AntiAliasImgView dot = new AntiAliasImgView(getHostContext());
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

    // 动画方法
    public void startSpinAnimation(){
        //动画方法
        for(int i = 0; i < 2; ++i) {
            // Rotates slot 0 from 0 to -18 degrees and slot 1 from 0 to 18 degrees, each about its
            // own center, over 50 ms; setFillAfter keeps the end angle shown once the animation
            // finishes.
            if (i == 0) {
                Animation a1 = new RotateAnimation(0, -18, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                a1.setFillAfter(true);
                a1.setDuration(50);
                getChildAt(i).startAnimation(a1);
            } else if (i == 1) {
                Animation a1 = new RotateAnimation(0, 18, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                a1.setFillAfter(true);
                a1.setDuration(50);
                getChildAt(i).startAnimation(a1);
            }
        }
    }


    @Override
    public void showImage(int targetIndex, String url) {

        // Both caches are off, so each call loads the URL anew; targetIndex must be 0 or 1.
        ImageLoader.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(getImage(targetIndex));

        // The dot's visibility follows the callback's edit state.
        if(callback.isEditing())
            getDeleteIcon(targetIndex).setVisibility(View.VISIBLE);
        else
            getDeleteIcon(targetIndex).setVisibility(View.INVISIBLE);
    }
}
