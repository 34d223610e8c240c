/*
 * Binds HkSubItem rows that show an image loaded from the server upload path and a delete icon
 * that is visible only in edit mode. Tapping the icon puts the row's item on one shared
 * ConfirmDialog as its confirm tag and shows the dialog. The adapter is that dialog's
 * positive-click listener, so onClick must receive a view whose tag is the HkSubItem. onClick then
 * sends a delete request with the item id and team id. On success it removes the item, refreshes
 * the list and calls the optional delete listener.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.HkSubItem;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.HkSubListActivity;
import com.norvino.calligraphyroom.ui.dialog.ConfirmDialog;

import java.util.HashMap;

public class HkSubListAdapter extends BaseRecycleAdapter<HkSubItem> implements ConfirmDialog.OnPositiveClickListener{


    /**
     * Sent as "teamId" with every delete request.
     */
    private String teamId;
    private boolean editMode;
    /**
     * Built once and shared by every row, so each icon tap overwrites the confirm tag set by the
     * previous tap.
     */
    private ConfirmDialog confirmDialog;
    private HkSubDeleteListener deleteListener;

    public HkSubListAdapter(Context context, int layoutId, String teamId) {
        super(layoutId);
        this.teamId=teamId;

        // The dialog needs a context, which is why the constructor takes one even though the base
        // class only receives the layout id.
        confirmDialog = new ConfirmDialog.Builder().setMessage("确定删除选中的文件吗?").build(context);
        confirmDialog.setOnPositiveClickListener(this);

    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void bindItem(MyViewHolder holder, final HkSubItem hkSubItem, int position) {
        ImageView image = (ImageView) holder.getView(R.id.item_hk_sub_img);
        ImageView deleteImg = (ImageView) holder.getView(R.id.item_hk_sub_del);
        // Both branches are needed because holders are recycled; without the else, a reused row
        // would keep an icon shown in an earlier edit mode.
        if (editMode) {
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
        }
        // A null item gets no image and no new click listener, but its icon still follows
        // editMode.
        if (hkSubItem != null) {
            Glide.with(holder.rootView.getContext()).load("http://manager.example/fileuploads/" + hkSubItem.getOldUrl()).into(image);
            deleteImg.setTag(hkSubItem);
            // The item travels through the view tag, so the dialog carries exactly the item of the
            // tapped row.
            deleteImg.setOnClickListener((v)->{
                confirmDialog.setConfirmTag(v.getTag());
                confirmDialog.show();
            });
        }
    }

    @Override
    public void onClick(View v) {
        HkSubItem item = (HkSubItem) v.getTag();
        // A view with no tag sends no request.
        if(item !=null){
            HashMap<String, String> data = new HashMap<>();
            data.put("oldResourceId",item.getId());
            data.put("teamId",teamId);
            ActivityModuleCache.getInstance().getUserModule(HkSubListActivity.class).deleteHkSubResource(data, new ErrorHandlingCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    Toast.makeText(v.getContext(), data.getTip(), Toast.LENGTH_SHORT).show();
                    // Removes the first element equal to the item, then rebinds every row.
                    items.remove(item);
                    notifyDataSetChanged();
                    // The listener field is read when the response arrives, so a listener set
                    // while the request was in flight is still called.
                    HkSubDeleteListener deleteListener = HkSubListAdapter.this.deleteListener;
                    if(deleteListener!=null){
                        deleteListener.onDelete();
                    }
                }
            });
        }

    }

    /**
     * A full refresh makes every visible row rebind and show or hide its delete icon.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(HkSubDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface HkSubDeleteListener{
        public void onDelete();
    }
}
