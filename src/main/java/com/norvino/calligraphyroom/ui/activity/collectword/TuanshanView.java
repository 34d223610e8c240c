/*
 * Arranges four picture slots in a two-by-two grid on a square background and fills them with
 * images loaded from URLs. The grid is two vertical columns of two slots each, and each slot is a
 * frame with the picture at child 0 and a delete dot at child 1. showImage and the dot click
 * handlers both turn a position number back into a column and a row. Construction runs init before
 * bindClickListeners. The callback must be set before showImage or a dot click, because both
 * dereference it.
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

public class TuanshanView extends LinearLayout implements CollectWordView {

    /**
     * init must come first, because bindClickListeners walks the slots it creates.
     */
    public TuanshanView(Context context) {
        super(context);
        init();
        bindClickListeners();
    }

    /**
     * The cast truncates the float that getDimension returns.
     */
    private int getPixelSize(int dimensionId) {
        return (int)getHostContext().getResources().getDimension(dimensionId);
    }

    private Context getHostContext() {
        return getContext();
    }

    /**
     * These four picture fields are filled in addSlots; the rest of the class reaches the pictures
     * through the column accessors instead.
     */
    private ImageView leftTopImage;
    private ImageView rightTopImage;

    private ImageView leftBottomImage;
    private ImageView rightBottomImage;

    /**
     * The left column holds positions 2 and 3, and the right column holds positions 0 and 1.
     */
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    @Override
    public void hideDeleteIcons() {
        // The loop counts the left column for both columns, so the columns must have equal slot
        // counts, two each.
        for(int i = 0; i < leftLayout.getChildCount(); ++i) {
            getLeftDeleteIcon(i).setVisibility(View.INVISIBLE);
            getRightDeleteIcon(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDeleteIcons() {
        for(int i = 0; i < leftLayout.getChildCount(); ++i) {
            // A dot is shown only over a slot whose picture has a drawable and is hidden
            // otherwise.
            if(getLeftImage(i).getDrawable() != null) {
                getLeftDeleteIcon(i).setVisibility(View.VISIBLE);
            } else {
                getLeftDeleteIcon(i).setVisibility(View.INVISIBLE);
            }

            if(getRightImage(i).getDrawable() != null) {
                getRightDeleteIcon(i).setVisibility(View.VISIBLE);
            } else {
                getRightDeleteIcon(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onWordSelected(String targetWord) {

    }

    /**
     * Both columns wrap their slots, and the right column's left margin of x1 leaves a thin gap
     * between them.
     */
    private void createLayouts() {
        leftLayout = new LinearLayout(getHostContext());
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        leftLayout.setLayoutParams(leftLayoutParams);
        leftLayout.setOrientation(LinearLayout.VERTICAL);

        rightLayout = new LinearLayout(getHostContext());
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rightLayoutParams.leftMargin = getPixelSize(R.dimen.x1);
        rightLayout.setLayoutParams(rightLayoutParams);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
    }

    private void init() {
        // Width and height both come from x369, so the view is square, and center gravity places
        // the grid in the middle of the background.
        setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x369),
                getPixelSize(R.dimen.x369)));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.mipmap.jizi_tuanshan_bg);

        // The columns must be attached before addSlots fills them, and hideDeleteIcons runs last
        // so that every dot starts hidden.
        createLayouts();
        addView(leftLayout);
        addView(rightLayout);

        addSlots();
        hideDeleteIcons();
    }

    private CollectWordViewCb callback;

    private void bindClickListeners() {
        // Right dots keep tag i (0 or 1) and left dots get i + 2 (2 or 3), so every tag equals its
        // slot's position.
        for(int i = 0; i < rightLayout.getChildCount(); ++i) {
            getRightDeleteIcon(i).setTag(i);
            getRightDeleteIcon(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer)view.getTag();
                    getRightDeleteIcon(position).setVisibility(View.INVISIBLE);
                    getRightImage(position).setImageDrawable(null);
                    callback.onItemRemoved(position);
                }
            });

            getLeftDeleteIcon(i).setTag(i+2);
            getLeftDeleteIcon(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracting 2 recovers the left row: tag 3 clears left row 1 and reports 3
                    // to the callback.
                    int position = (Integer)view.getTag();
                    getLeftDeleteIcon(position - 2).setVisibility(View.INVISIBLE);
                    getLeftImage(position - 2).setImageDrawable(null);
                    callback.onItemRemoved(position);
                }
            });
        }
    }

    @Override
    public void setOnCollectWordViewCb(CollectWordViewCb cb) {
        this.callback = cb;
    }

    public TuanshanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        bindClickListeners();
    }

    public TuanshanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        bindClickListeners();
    }

    private void addSlots() {
        // Each picture is x115 by y115, which is smaller than its x124 by y124 slot.
        leftTopImage = new ImageView(getHostContext());
        leftTopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftTopImage.setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x115),
                getPixelSize(R.dimen.y115)));

        rightTopImage = new ImageView(getHostContext());
        rightTopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightTopImage.setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x115),
                getPixelSize(R.dimen.y115)));

        leftBottomImage = new ImageView(getHostContext());
        leftBottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftBottomImage.setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x115),
                getPixelSize(R.dimen.y115)));

        rightBottomImage = new ImageView(getHostContext());
        rightBottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightBottomImage.setLayoutParams(new FrameLayout.LayoutParams(
                getPixelSize(R.dimen.x115),
                getPixelSize(R.dimen.y115)));


        // leftLayout receives leftBottomImage and then rightBottomImage, and rightLayout receives
        // leftTopImage and then rightTopImage. So positions 0 to 3 reach leftTopImage,
        // rightTopImage, leftBottomImage and rightBottomImage, in that order.
        this.leftLayout.addView(this.wrapSlot(leftBottomImage, false));
        this.leftLayout.addView(this.wrapSlot(rightBottomImage, true));

        this.rightLayout.addView(this.wrapSlot(leftTopImage, false));
        this.rightLayout.addView(this.wrapSlot(rightTopImage, true));
    }

    private View wrapSlot(ImageView image, boolean hasMargin) {
        FrameLayout past = new FrameLayout(getHostContext());
        // LayoutParams here resolves to LinearLayout's, which matches the column the slot goes
        // into. The second slot of each column asks for a top margin of y2 to separate the rows.
        LinearLayout.LayoutParams plp = new LayoutParams(
                getPixelSize(R.dimen.x124),
                getPixelSize(R.dimen.y124));
        if(hasMargin)
            plp.topMargin = getPixelSize(R.dimen.y2);
        past.setLayoutParams(plp
        );

        // The cast needs the FrameLayout params set in addSlots. Bottom-end gravity pins the
        // picture to that corner of the slot.
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams)image.getLayoutParams();
        imgLp.gravity = Gravity.BOTTOM | Gravity.END;

        // The dot is added after the picture and has no gravity, so it sits at the top-start
        // corner over the picture.
        ImageView dot = new ImageView(getHostContext());
        dot.setLayoutParams(new LinearLayout.LayoutParams(
                getPixelSize(R.dimen.x18),
                getPixelSize(R.dimen.y18)));
        dot.setImageResource(R.mipmap.icon_dot_del);

        past.addView(image);
        past.addView(dot);
        return past;
    }
    private ImageView getLeftImage(int index) {
        return (ImageView)((ViewGroup)leftLayout.getChildAt(index)).getChildAt(0);
    }

    private ImageView getRightImage(int index) {
        return (ImageView)((ViewGroup)rightLayout.getChildAt(index)).getChildAt(0);
    }

    private ImageView getLeftDeleteIcon(int index) {
        return (ImageView)((ViewGroup)leftLayout.getChildAt(index)).getChildAt(1);
    }

    private ImageView getRightDeleteIcon(int index) {
        return (ImageView)((ViewGroup)rightLayout.getChildAt(index)).getChildAt(1);
    }

    @Override
    public void showImage(int targetIndex, String url) {
        // right 0 1 left 2 3
        if(targetIndex < 2) {
            // Both caches are off, so the URL is loaded anew on each call.
            ImageLoader.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(getRightImage(targetIndex));

            // The dot follows the callback's edit state, so a picture added while editing can be
            // deleted at once.
            if(this.callback.isEditing())
                getRightDeleteIcon(targetIndex).setVisibility(View.VISIBLE);
            else
                getRightDeleteIcon(targetIndex).setVisibility(View.INVISIBLE);
        } else if(targetIndex >= 2) {
            // The left row is targetIndex minus 2; position 3, for instance, fills left row 1,
            // which holds rightBottomImage.
            ImageLoader.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(getLeftImage(targetIndex - 2));

            if(callback.isEditing())
                getLeftDeleteIcon(targetIndex - 2).setVisibility(View.VISIBLE);
            else
                getLeftDeleteIcon(targetIndex - 2).setVisibility(View.INVISIBLE);
        }
    }
}
