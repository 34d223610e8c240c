/*
 * Lays out cells from an observable adapter as a vertical stack of horizontal rows; each row and
 * cell gets weight 1 so they split the space evenly. setAdapter registers the view as an observer
 * and announces a change, and update then rebuilds every cell. The result is either a fixed
 * rows-by-columns grid or as many rows as the item count needs. Each cell carries its position as
 * a tag, and a click reports that position to the listener.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;

import java.util.Observable;
import java.util.Observer;

public class MyGridView extends LinearLayout implements Observer {
    /**
     * The context-only constructor keeps these defaults: one column and zero rows, so the grid
     * sizes itself from the adapter.
     */
    private int columns = 1;
    private int rows;
    private Context context;
    private ObservableItemAdapter adapter;
    private OnItemClickedListener itemClickedListener;

    public MyGridView(Context context) {
        super(context);
        this.context = context;
        setVertical();
    }

    public MyGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGridView);
        if (a!=null){
            // Zero rows means the rows follow the adapter's item count.
            columns = a.getInt(R.styleable.MyGridView_columns,1);
            rows = a.getInt(R.styleable.MyGridView_rows,0);
            a.recycle();
        }
        this.context = context;
        setVertical();
    }

    public MyGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGridView);
        if (a!=null){
            columns = a.getInt(R.styleable.MyGridView_columns,1);
            rows = a.getInt(R.styleable.MyGridView_rows,0);
            a.recycle();
        }
        this.context = context;
        setVertical();
    }

    /**
     * Builds all rows × columns cells and asks the adapter for a view in each; for example, 2 rows
     * of 3 gives positions 0 to 5. The adapter was given this count as its preset in setAdapter.
     */
    private void populateFixed(){
        this.removeAllViews();
        for (int i=0;i<rows;i++){
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1));
            row.setOrientation(HORIZONTAL);
            for (int j=0;j<columns;j++){
                FrameLayout cellFrame = new FrameLayout(context);
                cellFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1));
                // Numbering is row-major: row i, column j becomes i * columns + j, so row 1,
                // column 2 with 3 columns is position 5.
                int position = i * columns + j;
                View view = adapter.createView(position,cellFrame);
                cellFrame.addView(view);
                // The tag lets the click code read the position back from whichever frame was
                // clicked.
                cellFrame.setTag(position);
                cellFrame.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (Integer)(view.getTag());
                        // A listener has to be set before any cell is clicked; it receives the
                        // cell's position.
                        itemClickedListener.onItemClicked(pos);
                    }
                });
                row.addView(cellFrame);
            }
            this.addView(row);
        }
    }

    private void populateFromAdapter(){
        removeAllViews();
        int size = adapter.getCount();
        int rowCount = 0;
        if (size>0){
            // Ceiling division: 7 items in 3 columns gives (7-1)/3+1 = 3 rows. columns divides
            // here, so it has to be at least 1.
            rowCount = (size-1)/columns + 1;
        }
        for (int i=0;i<rowCount;i++){
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1));
            row.setOrientation(HORIZONTAL);
            for (int j=0;j<columns;j++){
                FrameLayout cellFrame = new FrameLayout(context);
                cellFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1));
                int position = i * columns + j;
                // The last row is padded with empty frames, such as positions 7 and 8 in that 3×3
                // case. They still carry tags and click handlers, so a click can report a position
                // past the last item.
                if (position<adapter.getCount()){
                    View view = adapter.createView(position,cellFrame);
                    cellFrame.addView(view);
                }
                cellFrame.setTag(position);
                cellFrame.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (Integer)(view.getTag());
                        itemClickedListener.onItemClicked(pos);
                    }
                });
                row.addView(cellFrame);
            }
            this.addView(row);
        }
    }

    /**
     * The preset count is columns × rows, which is zero when rows is zero. Registering before
     * notifyChanged puts this view among the observers when the change is announced.
     */
    public void setAdapter(ObservableItemAdapter a){
        this.adapter = a;
        a.setPresetCount(columns * rows);
        adapter.addObserver(this);
        adapter.notifyChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener l){
        this.itemClickedListener = l;
    }

    @Override
    public void update(Observable observable, Object o) {
        // a fixed row count fills every cell; otherwise the rows follow the adapter's item count
        if (rows>0){
            populateFixed();
        }else{
            populateFromAdapter();
        }

    }

    private void setVertical(){
        setOrientation(VERTICAL);

    }

    public interface OnItemClickedListener{
        void onItemClicked(int i);
    }
}
