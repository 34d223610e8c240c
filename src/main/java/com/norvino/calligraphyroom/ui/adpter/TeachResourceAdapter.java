package com.norvino.calligraphyroom.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.ImageLoader;

import i.a.a.r.r.c.j_2;

import j.a.a.a.k_2;

import java.util.List;

/**
 * Grid of teaching resources. The fields below keep only the last bound row's views.
 */
public class TeachResourceAdapter extends BaseRecycleAdapter<ResourceItem> {
    private TextView titleView;
    private ImageView imageView;
    public TeachResourceAdapter(List<ResourceItem> data, int layoutId ) {
        super(data,layoutId);

    }

    public TeachResourceAdapter(int layoutId ) {
        super(layoutId);

    }

    @Override
    public void bindItem(MyViewHolder holder, ResourceItem data, int position) {
         imageView = (ImageView) holder.getView(R.id.resource_img);
         titleView = (TextView) holder.getView(R.id.resource_title);
        // The R.dimen.x5 size comes back in pixels as a float and is truncated, so 7.5 becomes 7.
        ImageLoader.with(holder.rootView.getContext()).b("http://manager.example/fileuploads/"+data.getImgUrl()).b(true).a(i.a.a.r.p.h_2.b).a(new i.a.a.u.f().b((new i.a.a.r.i_2(new j_2(),new k_2((int) holder.rootView.getContext().getResources().getDimension(R.dimen.x5), 0, k_2.b.TOP))))).a(imageView);
        titleView.setText(data.getTitle());
    }
}
