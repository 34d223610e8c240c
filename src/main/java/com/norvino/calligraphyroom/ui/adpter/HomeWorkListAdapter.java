/*
 * Shows ClassJob homework cards, each with its creation time, its name, a background mipmap chosen
 * by the job, and a delete dot that is visible only in edit mode. Tapping the dot stores the job
 * as the shared ConfirmDialog's tag and shows the dialog. Confirming calls onClick, which sends a
 * delete request. On a non-null response it removes the job, refreshes the list and calls the
 * listener passed to the constructor. The context must be a HomeWorkListActivity, because onClick
 * casts it for the error callback.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.ClassJob;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;
import com.norvino.calligraphyroom.ui.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;

public class HomeWorkListAdapter extends BaseRecycleAdapter<ClassJob> implements ConfirmDialog.OnPositiveClickListener {

    /**
     * Kept so onClick can hand it, cast to the activity type, to the error-handling callback.
     */
    private Context context;
    private ConfirmDialog confirmDialog;
    private boolean editMode;
    /**
     * May be null; onDelete is called only when it is set.
     */
    public HomeWorkDeleteListener deleteListener;

    public HomeWorkListAdapter(Context context, List<ClassJob> items, int layoutId, HomeWorkDeleteListener deleteListener) {
        super(items, layoutId);
        this.context=context;
        // One dialog serves every card, and each dot tap replaces its confirm tag.
        confirmDialog = new ConfirmDialog.Builder().setMessage("是否删除已选中的文件?").build(context);
        confirmDialog.setOnPositiveClickListener(this);
        this.deleteListener=deleteListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void bindItem(MyViewHolder holder, final ClassJob classJob, int position) {
        ImageView bg = (ImageView) holder.getView(R.id.item_homework_bg);
        ImageView image = (ImageView) holder.getView(R.id.dot_del);
        TextView homeworkTime = (TextView) holder.getView(R.id.create_time);
        homeworkTime.setText(classJob.getCreateTime());
        // Set in both directions because recycled holders may carry the previous mode's
        // visibility.
        if (editMode) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        TextView name = (TextView) holder.getView(R.id.item_homework_name);
        // The resource is looked up by the name "bg_hk_" plus the job's value, in the app
        // package's mipmap type. For example, a value of "2" looks up bg_hk_2. getIdentifier
        // yields 0 when no such resource exists.
        int res = bg.getContext().getResources().getIdentifier("bg_hk_"+classJob.getHkBgImgName(holder.rootView.getContext()), "mipmap", bg.getContext().getPackageName());
        bg.setImageResource(res);
        name.setText(classJob.getJobName());
        // The tag is how the confirmed job reaches onClick through the dialog.
        image.setTag(classJob);
        image.setOnClickListener((v) -> {
            confirmDialog.setConfirmTag(v.getTag());
            confirmDialog.show();
        });
    }

    @Override
    public void onClick(final View view) {
        ClassJob tag = (ClassJob) view.getTag();
        HashMap<String, String> data = new HashMap<>();
        // "homeWorkId" is put into the map only when the view carries a ClassJob tag.
        if (tag != null) {
            data.put("homeWorkId", tag.getId());

        }
        // The cast throws ClassCastException unless the constructor's context was a
        // HomeWorkListActivity.
        ActivityModuleCache.getInstance().getUserModule(HomeWorkListActivity.class).deleteHomeWork(data, new ErrorHandlingCallback<BaseResponse>((HomeWorkListActivity)context) {
            @Override
            public void onSuccess(BaseResponse data) {
                // A null response leaves the list and the listener untouched.
                if(data!=null) {
                    Toast.makeText(view.getContext(), data.getTip(), Toast.LENGTH_SHORT).show();
                    // Removes the first element equal to the tagged job before the full refresh.
                    items.remove(tag);
                    notifyDataSetChanged();
                    if(deleteListener!=null){
                        deleteListener.onDelete();
                    }
                }
            }
        });
    }

    /**
     * Rebinds every row so the delete dots match the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public interface HomeWorkDeleteListener{
        public void onDelete();
    }
}
