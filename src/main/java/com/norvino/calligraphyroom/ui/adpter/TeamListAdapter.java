package com.norvino.calligraphyroom.ui.adpter;

import android.widget.TextView;

import com.norvino.calligraphyroom.data.model.TeamClass;

/**
 * Fills the android.R.id.text1 TextView of each row with the team name, using the base class's
 * inflation and view caching.
 */
public class TeamListAdapter extends ViewHolderListAdapter<TeamClass> {

    public TeamListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void bindView(ListViewHolder holder, TeamClass data, int position) {
        ((TextView) holder.findView(android.R.id.text1)).setText(data.getTeamName());
    }
}
