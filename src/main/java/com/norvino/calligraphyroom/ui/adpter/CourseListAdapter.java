package com.norvino.calligraphyroom.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.CourseItem;

import i.a.a.r.r.c.j_2;

import j.a.a.a.k_2;

import java.util.List;

public class CourseListAdapter extends BaseRecycleAdapter<CourseItem> {

    /**
     * These fields are overwritten on every bind, so they hold only the views of the row bound
     * last.
     */
    private ImageView resourceImage;
    private TextView title1View;
    private TextView title2View;
    private TextView title3View;

    public CourseListAdapter(List<CourseItem> data, int itemLayoutRes) {
        super(data, itemLayoutRes);
    }

    public CourseListAdapter(int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    public void bindItem(MyViewHolder holder, CourseItem item, int position) {
        resourceImage = (ImageView) holder.getView(R.id.resource_img);
        title1View = (TextView) holder.getView(R.id.resource_title_1);
        title2View = (TextView) holder.getView(R.id.resource_title_2);
        title3View = (TextView) holder.getView(R.id.resource_title_3);

        // The item's url is used as it stands, without the upload-path prefix the pager adapters
        // add.
        i.a.a.e.f(holder.rootView.getContext()).b(item.getImgUrl()).a(
                new i.a.a.u.f()
                        .b(new i.a.a.r.i_2(
                                new j_2(),
                                new k_2((int) holder.rootView.getContext().getResources().getDimension(R.dimen.x5), 0, k_2.b.TOP))))
                .a(resourceImage);
        title1View.setText(item.getTitle1());
        title2View.setText(item.getTitle2());
        title3View.setText(item.getTitle3());
    }
}
