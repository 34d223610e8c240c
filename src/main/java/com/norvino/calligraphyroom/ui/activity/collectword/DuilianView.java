/*
 * Builds two vertical columns of four picture slots each, side by side, and fills the slots with
 * images loaded from URLs. Each slot is a frame that holds the picture at child 0 and a delete dot
 * at child 1, and every accessor relies on that order. Slots are addressed by one position number,
 * which showImage and the dot click handlers both turn back into a column and a row. Construction
 * runs init before bindClickListeners. The callback has to be set before any image is shown or any
 * dot is clicked, because both paths dereference it.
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

public class DuilianView extends LinearLayout implements CollectWordView {

    /**
     * Every constructor runs init first, because bindClickListeners walks the slots that init
     * creates.
     */
    public DuilianView(Context context) {
        super(context);
        init();
        bindClickListeners();
    }

    /**
     * getDimension returns pixels as a float and the cast truncates it, so a dimension of 12.7px
     * becomes 12.
     */
    private int getPixelSize(int dimensionId) {
        return (int)getHostContext().getResources().getDimension(dimensionId);
    }

    private Context getHostContext() {
        return getContext();
    }

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    @Override
    public void hideDeleteIcons() {
        // The loop uses the left column's count for both columns, so the two columns must hold the
        // same number of slots, four each.
        for(int i = 0; i < leftLayout.getChildCount(); ++i) {
            getLeftDeleteIcon(i).setVisibility(View.INVISIBLE);
            getRightDeleteIcon(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDeleteIcons() {
        // A dot is shown only over a slot whose picture has a drawable and is hidden otherwise, so
        // edit mode never offers to delete an empty slot.
        for(int i = 0; i < leftLayout.getChildCount(); ++i) {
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

    /**
     * Nothing is done here: the dot click handlers clear their slot themselves and then notify the
     * callback.
     */
    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onWordSelected(String targetWord) {

    }

    /**
     * Both columns get the same size from x121/y418 and the same padding from x7/y7. Only the
     * right column gets a left margin of x10, which makes the gap between the columns.
     */
    private void createLayouts() {
        leftLayout = new LinearLayout(getHostContext());
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
                getPixelSize(R.dimen.x121),
                getPixelSize(R.dimen.y418)
        );
        leftLayout.setLayoutParams(leftLayoutParams);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setPadding(
                getPixelSize(R.dimen.x7),
                getPixelSize(R.dimen.y7),
                0,0
        );
        leftLayout.setBackgroundResource(R.mipmap.jizi_duilian_left_bg);

        rightLayout = new LinearLayout(getHostContext());
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
                getPixelSize(R.dimen.x121),
                getPixelSize(R.dimen.y418)
        );
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setPadding(
                getPixelSize(R.dimen.x7), getPixelSize(R.dimen.y7), 0,0
        );
        rightLayoutParams.leftMargin = getPixelSize(R.dimen.x10);
        rightLayout.setLayoutParams(rightLayoutParams);
        rightLayout.setBackgroundResource(R.mipmap.jizi_duilian_right_bg);
    }

    private void init() {
        // The view wraps its content, so its size comes from the two fixed-size columns.
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));
        setOrientation(LinearLayout.HORIZONTAL);

        // The columns are attached before addSlots fills them, and hideDeleteIcons runs last so
        // that every dot starts hidden.
        createLayouts();
        addView(leftLayout);
        addView(rightLayout);

        addSlots();

        hideDeleteIcons();
    }

    private CollectWordViewCb callback;

    private void bindClickListeners() {
        // Each dot's tag holds its slot's position: right rows keep i (0 to 3) and left rows get i
        // + 4 (4 to 7).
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

            getLeftDeleteIcon(i).setTag(i+4);
            getLeftDeleteIcon(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracting 4 recovers the left row: tag 5 clears left row 1 and reports 5
                    // to the callback.
                    int position = (Integer)view.getTag();
                    getLeftDeleteIcon(position - 4).setVisibility(View.INVISIBLE);
                    getLeftImage(position - 4).setImageDrawable(null);
                    callback.onItemRemoved(position);
                }
            });
        }
    }

    @Override
    public void setOnCollectWordViewCb(CollectWordViewCb cb) {
        this.callback = cb;
    }

    public DuilianView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        bindClickListeners();
    }

    public DuilianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        bindClickListeners();
    }

    private void addSlots() {
        // Each pass appends one slot to each column, so row i of both columns is built in the same
        // iteration. The x90/y90 picture is smaller than its x99/y99 slot.
        for(int i = 0; i < 4; ++i) {
            ImageView rightImage = new ImageView(getHostContext());
            rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rightImage.setLayoutParams(new FrameLayout.LayoutParams(
                    getPixelSize(R.dimen.x90),
                    getPixelSize(R.dimen.y90)));

            this.rightLayout.addView(this.wrapSlot(rightImage, i));

            ImageView leftImage = new ImageView(getHostContext());
            leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            leftImage.setLayoutParams(new FrameLayout.LayoutParams(
                    getPixelSize(R.dimen.x90),
                    getPixelSize(R.dimen.y90)));

            this.leftLayout.addView(this.wrapSlot(leftImage, i));
        }
    }

    private View wrapSlot(ImageView image, int index) {
        FrameLayout past = new FrameLayout(getHostContext());
        past.setLayoutParams(new LinearLayout.LayoutParams(
                getPixelSize(R.dimen.x99),
                getPixelSize(R.dimen.y99)));

        // The cast needs the FrameLayout params that addSlots set on the image. Bottom-end gravity
        // pins the picture to that corner of the larger slot, leaving a strip along the top and
        // start edges.
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams)image.getLayoutParams();
        imgLp.gravity = Gravity.BOTTOM | Gravity.END;

        // The dot is added after the picture and has no gravity, so it sits at the top-start
        // corner and draws above the picture.
        ImageView dot = new ImageView(getHostContext());
        dot.setLayoutParams(new LinearLayout.LayoutParams(
                getPixelSize(R.dimen.x18),
                getPixelSize(R.dimen.y18)));
        dot.setImageResource(R.mipmap.icon_dot_del);

        past.addView(image);
        past.addView(dot);
        return past;
    }
    /**
     * All four accessors depend on wrapSlot adding the picture before the dot.
     */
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
        // right 0 1 2 3 left 4 5 6 7
        if(targetIndex < 4) {
            // Memory and disk caching are both turned off, so the URL is loaded anew on every
            // call.
            ImageLoader.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(getRightImage(targetIndex));

            // The dot follows the callback's current edit state, so a picture placed while editing
            // can be deleted at once.
            if(this.callback.isEditing())
                getRightDeleteIcon(targetIndex).setVisibility(View.VISIBLE);
            else
                getRightDeleteIcon(targetIndex).setVisibility(View.INVISIBLE);
        } else if(targetIndex >= 4) {
            // The left row is targetIndex minus 4; position 6, for example, lands in left row 2.
            ImageLoader.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(getLeftImage(targetIndex - 4));

            if(callback.isEditing())
                getLeftDeleteIcon(targetIndex - 4).setVisibility(View.VISIBLE);
            else
                getLeftDeleteIcon(targetIndex - 4).setVisibility(View.INVISIBLE);
        }
    }
}
