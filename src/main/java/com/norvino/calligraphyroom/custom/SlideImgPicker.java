/*
 * Horizontal strip of image thumbnails with left and right arrow buttons; the selected index lives
 * in the inner adapter, and each selection change is reported to one outer listener. setImages
 * replaces the paths, resets the selection to zero, sets arrow and picker visibility, rebinds and
 * reports item zero. Arrows, setCurrentItem and focus changes on thumbnails all move the
 * selection, and the adapter reads the outer imagePaths list directly. The outer listener must be
 * set before any of these run, because it is called without a null check.
 */
package com.norvino.calligraphyroom.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class SlideImgPicker extends RelativeLayout {

    private RecyclerView recyclerView;
    private ImageView leftArrow, rightArrow;
    private SlideImgPickerAdapter adapter;
    private Context context;
    /**
     * Owned list of paths that the adapter indexes into by position.
     */
    private List<String> imagePaths = new ArrayList<>();
    private OnItemClickedListener itemClickListener;

    public SlideImgPicker(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SlideImgPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SlideImgPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        initViews();
        initAdapter();
        initListener();
    }

    private void initViews() {
        LayoutParams leftArrowLp = new LayoutParams((int) getResources()
                .getDimension(R.dimen.x18), (int) getResources()
                .getDimension(R.dimen.y21));
        leftArrowLp.addRule(CENTER_VERTICAL);
        leftArrowLp.addRule(ALIGN_PARENT_LEFT);
        leftArrow = new ImageView(context);
        leftArrow.setId(R.id.preview_left_arrow);
        leftArrow.setLayoutParams(leftArrowLp);
        leftArrow.setImageResource(R.mipmap.icon_preview_arrow_left);
        // The adapter field is assigned only after initViews, but the lambda reads it at click
        // time, so this order works.
        leftArrow.setOnClickListener(v -> adapter.moveLeft());
        addView(leftArrow);
        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration((int) context.getResources().getDimension(R.dimen.x20));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // With no view cache, items scrolled off and back are rebound through onBindViewHolder,
        // which requests focus again for the selected item.
        recyclerView.setItemViewCacheSize(0);
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, (int) getResources()
                .getDimension(R.dimen.y70));
        // The right arrow is added after this view; RelativeLayout resolves these id rules at
        // layout time, placing the list between both arrows.
        lp.addRule(RelativeLayout.LEFT_OF, R.id.preview_right_arrow);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.preview_left_arrow);
        lp.leftMargin = (int) getResources()
                .getDimension(R.dimen.x50);
        recyclerView.setLayoutParams(lp);
        addView(recyclerView);
        LayoutParams rightArrowLp = new LayoutParams((int) getResources()
                .getDimension(R.dimen.x18), (int) getResources()
                .getDimension(R.dimen.y21));
        rightArrowLp.addRule(CENTER_VERTICAL);
        rightArrowLp.addRule(ALIGN_PARENT_RIGHT);
        rightArrowLp.leftMargin = (int) getResources()
                .getDimension(R.dimen.x50);
        rightArrow = new ImageView(context);
        rightArrow.setId(R.id.preview_right_arrow);
        rightArrow.setLayoutParams(rightArrowLp);
        rightArrow.setImageResource(R.mipmap.icon_arrow_preview_right);
        rightArrow.setOnClickListener(v -> adapter.moveRight());
        addView(rightArrow);
    }

    private void initAdapter() {
        adapter = new SlideImgPickerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        // Forwards through the field at call time, so a listener set later with
        // setOnItemCLickedListener is still reached.
        adapter.setOnItemCLickedListener(position -> itemClickListener.onItemClicked(position));
    }

    private void showArrows() {
        leftArrow.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the position to the adapter without a range check; the listener hears it and the list
     * rebinds.
     */
    public void setCurrentItem(int position) {
        adapter.selectItem(position);
    }

    public void setOnItemCLickedListener(OnItemClickedListener itemCLickedListener) {
        this.itemClickListener = itemCLickedListener;
    }

    /**
     * INVISIBLE rather than GONE keeps the arrows' space, so the list's LEFT_OF and RIGHT_OF
     * anchoring stays the same.
     */
    private void hideArrows() {
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
    }

    public void setImages(List<String> imagePaths) {
        this.imagePaths.clear();
        // Selection returns to zero before new paths arrive, so the arrows start from the first
        // item.
        adapter.reset();
        this.imagePaths.addAll(imagePaths);
        // Arrows appear only for more than five paths: six paths shows them, five hides them.
        if (this.imagePaths.size() <= 5) {
            hideArrows();
        } else {
            showArrows();
        }
        // A single path containing .mp4 anywhere hides the whole picker; any other list shows it.
        if (this.imagePaths.size() == 1 && this.imagePaths.get(0).contains(".mp4")) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Reports the first item after rebinding; an empty list reports nothing.
        if (this.imagePaths.size() > 0) {
            itemClickListener.onItemClicked(0);
        }
    }

    /**
     * Empties the list and hides the picker but leaves the selected index as is; the next
     * setImages resets it.
     */
    public void clear() {
        imagePaths.clear();
        adapter.notifyDataSetChanged();
        setVisibility(INVISIBLE);
    }

    private class SlideImgPickerAdapter extends RecyclerView.Adapter<SlideImgPickerAdapter.MyViewHolder> {
        /**
         * Index of the highlighted item, changed by the arrows, selectItem and focus changes.
         */
        private int selectedPosition;
        OnItemClickedListener itemClickListener;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private View rootView;
            private ImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                rootView = view;
                imageView = (ImageView) view.findViewById(R.id.slide_picker_img);
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Does nothing at index zero; otherwise steps back one, scrolls there and goes through
         * selectItem so the listener is told.
         */
        public void moveLeft() {
            if (selectedPosition > 0) {
                selectedPosition -= 1;
                recyclerView.scrollToPosition(selectedPosition);
                selectItem(selectedPosition);
            }
        }

        public void moveRight() {
            // Stops at the last index, e.g. with eight items and selection 7 nothing happens.
            if (selectedPosition < getItemCount() - 1) {
                selectedPosition += 1;
                recyclerView.scrollToPosition(selectedPosition);
                selectItem(selectedPosition);
            }
        }

        @Override
        public int getItemCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        public void setOnItemCLickedListener(OnItemClickedListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_picker, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The tag is set before requesting focus so a reused view's listener reads this
            // binding's position, not its previous one.
            holder.rootView.setTag(R.id.slide_picker_img_position, position);
            if (position == selectedPosition) {
                holder.rootView.requestFocus();
            }
            // Focus landing on a different item reports it and updates the index without a rebind;
            // focus on the already selected item reports nothing.
            holder.rootView.setOnFocusChangeListener((v, hasFocus) -> {
                int pos = (int) v.getTag(R.id.slide_picker_img_position);
                if (hasFocus && pos != selectedPosition) {
                    itemClickListener.onItemClicked(pos);
                    setSelectedPosition(pos);
                }
            });
            // Unwrap non-Activity context wrappers before loading the image
            Context context = holder.imageView.getContext();
            // Only one wrapper layer is removed; a base context that is itself a wrapper is used
            // as it is.
            if (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Keeps memory caching on and stores the transformed resource in the disk cache, per
            // DiskCacheStrategy.RESOURCE.
            ImageLoader.with(context)
                    .load(imagePaths.get(position)).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.imageView);
        }

        public void selectItem(int selectedPosition) {
            // The listener is told before the index changes; notifyDataSetChanged then rebinds
            // visible items so the new selected one requests focus.
            itemClickListener.onItemClicked(selectedPosition);
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public void reset() {
            this.selectedPosition = 0;
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }
}
