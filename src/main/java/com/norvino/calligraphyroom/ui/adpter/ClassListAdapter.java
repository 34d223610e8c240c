/*
 * Binds TeamClass rows: the team name goes into a text view, and the background is a mipmap
 * resource looked up by name at bind time.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.TeamClass;

import java.util.List;

public class ClassListAdapter extends BaseRecycleAdapter<TeamClass> {
    public ClassListAdapter(List<TeamClass> data, int itemLayoutRes) {
        super(data, itemLayoutRes);
    }


    @Override
    public void bindItem(MyViewHolder holder, TeamClass item, int position) {
        TextView className = (TextView) holder.getView(R.id.class_name);
        ImageView imageView = (ImageView) holder.getView(R.id.class_bg);
        // Builds the name "class_" plus getClassBgImgName and resolves it with getIdentifier,
        // which returns 0 when the app package has no mipmap of that name.
        imageView.setImageResource(imageView.getContext().getResources().getIdentifier(
                "class_" + item.getClassBgImgName(holder.rootView.getContext()), "mipmap", imageView.getContext().getPackageName()));
        className.setText(item.getTeamName());
    }
}
