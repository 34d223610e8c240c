/*
 * Dialog for choosing a grade and then a class of the signed-in teacher, handing the chosen team
 * id to an OnTeamSelectedCallback. It fetches its own data: loadGrades fills the grade dropdown,
 * picking a grade empties the class dropdown and calls loadClasses for that grade, and picking a
 * class records its team id. Both requests use the common module cached under
 * PreviewLessonActivity_v1 and the current user's id from UserSession. Confirm checks only that
 * both dropdowns show text before passing on the team id.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DropDownListView;
import com.norvino.calligraphyroom.data.Lesson;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity_v1;
import com.norvino.calligraphyroom.ui.adpter.ObservableListAdapter;

import java.util.HashMap;
import java.util.List;

public class DistributeLessonByTeacherDialog extends BaseDialog {

    private Lesson dataSource;

    private DropDownListView gradeList;
    private DropDownListView classList;

    private Button confirmButton;
    private Button cancelButton;

    /**
     * Reset to null on every grade change and set only by a class pick; this is the value passed
     * to the callback.
     */
    private String selectedTeamId;

    private ObservableListAdapter<ClassInfo> gradeAdapter;
    private ObservableListAdapter<TeamClass> classAdapter;

    private ClassInfo selectedGrade;

    private OnTeamSelectedCallback callback;

    public DistributeLessonByTeacherDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_distribute_lesson;
    }

    @Override
    protected void initViews(View root) {
        gradeList = root.findViewById(R.id.spinner_grade);
        classList = root.findViewById(R.id.spinner_class);

        confirmButton = root.findViewById(R.id.confirm);
        cancelButton = root.findViewById(R.id.cancel);

        gradeAdapter = new ObservableListAdapter<>(R.layout.item_spinner_simple_text);
        gradeList.setAdapter(gradeAdapter);

        classAdapter = new ObservableListAdapter<>(R.layout.item_spinner_simple_text);
        classList.setAdapter(classAdapter);
    }

    @Override
    protected void onInitCompleted() {
        // The request is asynchronous, and the grade list fills only when a non-null response
        // arrives.
        loadGrades(UserSession.getInstance().getUserInfo(context).getId());
    }

    @Override
    protected void setupListeners() {
        gradeList.setOnItemSelectedListener((parent, view, position, id) -> {
            // The old classes and team id belong to the previous grade, so they are cleared before
            // the new grade's classes are requested.
            classAdapter.clearItems();
            selectedTeamId = null;
            selectedGrade = gradeAdapter.getItem(position);
            if (selectedGrade != null) {
                loadClasses(UserSession.getInstance().getUserInfo(context).getId(),
                        selectedGrade.getGradeId());
            }
        });

        classList.setOnItemSelectedListener((parent, view, position, id) -> {
            // Ignores positions at or past the adapter's count, such as any position while the
            // list is empty after clearItems.
            if (position < classAdapter.getCount()) {
                TeamClass team = classAdapter.getItem(position);
                if (team != null)
                    selectedTeamId = team.getTeamId();
            }
        });

        confirmButton.setOnClickListener(v -> {
            // Reads the text the dropdowns show, not the stored selections. Example: text of two
            // spaces is not empty, trims to "", and so fails the check below.
            String grade = !TextUtils.isEmpty(gradeList.getText().toString()) ?
                    gradeList.getText().toString().trim() : null;
            String cls = !TextUtils.isEmpty(classList.getText().toString()) ?
                    classList.getText().toString().trim() : null;

            boolean flag = !TextUtils.isEmpty(grade) && !TextUtils.isEmpty(cls);

            if (flag) {
                // Without a callback, confirm just closes the dialog.
                if (callback != null)
                    callback.onTeamSelected(selectedTeamId);
                dismiss();
            } else {
                Toast.makeText(context, "年级和班级不能为空", Toast.LENGTH_SHORT).show();
            }
        });

        cancelButton.setOnClickListener(v -> dismiss());
    }

    public DistributeLessonByTeacherDialog(@NonNull Context context,
                                  @StyleRes int themeResId,
                                  OnTeamSelectedCallback callback) {
        super(context, themeResId);
        // callback is stored before onInitCompleted starts the grade request. The other two
        // constructors do not call onInitCompleted themselves.
        this.callback = callback;
        onInitCompleted();
    }

    protected DistributeLessonByTeacherDialog(@NonNull Context context,
                                     boolean cancelable,
                                     @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void loadGrades(String teacherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);

        // Only onSuccess is overridden, and a null response leaves the grade list unchanged.
        ActivityModuleCache.getInstance().getCommonModule(PreviewLessonActivity_v1.class)
                .getTeacherGrades(params, new ErrorHandlingCallback<ClassInfoList>() {
                    @Override
                    public void onSuccess(ClassInfoList response) {
                        if (response != null) {
                            setGrades(response.getList());
                        }
                    }
                });
    }

    /**
     * The grade listener passes the selected grade's id. A null response leaves the class list as it is.
     */
    public void loadClasses(String teacherId, String gradeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("gradeId", gradeId);

        // Uses the same cached module as loadGrades; a non-null result replaces the class list
        // through setClasses.
        ActivityModuleCache.getInstance().getCommonModule(PreviewLessonActivity_v1.class)
                .getClasses(params, new ErrorHandlingCallback<TeamClassList>() {
                    @Override
                    public void onSuccess(TeamClassList response) {
                        if (response != null) {
                            setClasses(response.getList());
                        }
                    }
                });
    }


    public void setGrades(List<ClassInfo> grades) {
        // Replaces the adapter contents. It is public, so callers can also fill the list directly.
        gradeAdapter.setItems(grades);
    }

    public void setClasses(List<TeamClass> classes) {
        classAdapter.setItems(classes);
    }


    /**
     * Receives selectedTeamId as it stands at confirm, which is whatever the last class pick since
     * the last grade change set.
     */
    public interface OnTeamSelectedCallback {
        void onTeamSelected(String teamId);
    }
}
