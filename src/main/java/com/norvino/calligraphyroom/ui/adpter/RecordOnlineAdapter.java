/*
 * Lists members with their name and an icon showing their online state. A status of "1" shows the
 * online icon and "0" the offline icon.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.Member;

public class RecordOnlineAdapter extends BaseRecycleAdapter<Member> {

    /**
     * The status strings compared against getIsOnline.
     */
    private final String onlineValue = "1";
    private final String offlineValue = "0";

    /**
     * These fields point only at the views of the row bound most recently.
     */
    private ImageView statusImage;
    private TextView numberText;

    public RecordOnlineAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindItem(MyViewHolder holder, Member memberInfo, int position) {
        statusImage = (ImageView)holder.getView(R.id.img);
        numberText = (TextView) holder.getView(R.id.number);
        // The comparison is null-safe. Any other value, including null, leaves the image as it
        // was, so a recycled row keeps its previous icon.
        if(TextUtils.equals(onlineValue,memberInfo.getIsOnline())){
            statusImage.setImageResource(R.mipmap.record_online);
        }else if(TextUtils.equals(offlineValue,memberInfo.getIsOnline())){
            statusImage.setImageResource(R.mipmap.record_offline);
        }
        numberText.setText(memberInfo.getName());
    }
}
