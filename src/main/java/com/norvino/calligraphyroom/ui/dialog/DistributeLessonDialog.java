/*
 * Dialog for handing a lesson to a class. The teacher picks a grade, then a class of that grade,
 * and confirm sends the lesson's id and title with the class's team id to the ModeView presenter.
 * The presenter is asked for grades on init and for a grade's classes on each grade pick. The
 * dropdowns are filled only through setGrades and setClasses. Confirm checks only that both
 * dropdowns show non-blank text.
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
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.presenter.ModeView;
import com.norvino.calligraphyroom.ui.adpter.ObservableListAdapter;

import java.util.List;

public class DistributeLessonDialog extends BaseDialog {

    private Lesson lesson;

    private DropDownListView gradeList;
    private DropDownListView classList;

    private Button confirmButton;
    private Button cancelButton;

    private String selectedTeamId;

    private ObservableListAdapter<ClassInfo> gradeAdapter;
    private ObservableListAdapter<TeamClass> classAdapter;

    private ClassInfo selectedGrade;

    /**
     * Null when built with the one- or three-argument constructors; onInitCompleted skips the
     * grade load in that case.
     */
    private ModeView presenter;

    public DistributeLessonDialog(@NonNull Context context) {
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
        if (presenter != null)
            presenter.loadGrades(UserSession.getInstance().getUserInfo(context).getId());
    }

    @Override
    protected void setupListeners() {
        gradeList.setOnItemSelectedListener((parent, view, position, id) -> {
            // Clears the previous grade's classes and team id before asking the presenter for the
            // new grade's classes, which reach the list only through setClasses.
            classAdapter.clearItems();
            selectedTeamId = null;
            selectedGrade = gradeAdapter.getItem(position);
            if (selectedGrade != null) {
                presenter.loadGradeClasses(UserSession.getInstance().getUserInfo(context).getId(),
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
            // Whitespace-only text trims to empty and is refused, the same as no text.
            String grade = !TextUtils.isEmpty(gradeList.getText().toString()) ?
                    gradeList.getText().toString().trim() : null;
            String cls = !TextUtils.isEmpty(classList.getText().toString()) ?
                    classList.getText().toString().trim() : null;

            boolean flag = !TextUtils.isEmpty(grade) && !TextUtils.isEmpty(cls);

            if (flag) {
                // lesson is the one given to the four-argument constructor; selectedTeamId is the
                // last class pick since the last grade change.
                presenter.distributeLesson(lesson.getId(), lesson.getTitle(), selectedTeamId);
                dismiss();
            } else {
                Toast.makeText(context, "年级和班级不能为空", Toast.LENGTH_SHORT).show();
            }
        });

        cancelButton.setOnClickListener(v -> dismiss());
    }

    public DistributeLessonDialog(@NonNull Context context,
                                  @StyleRes int themeResId,
                                  ModeView presenter,
                                  Lesson lesson) {
        super(context, themeResId);
        this.presenter = presenter;
        // Both fields are set before onInitCompleted so the presenter check passes and the grades
        // load.
        this.lesson = lesson;

        onInitCompleted();
    }

    protected DistributeLessonDialog(@NonNull Context context,
                                     boolean cancelable,
                                     @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setGrades(List<ClassInfo> grades) {
        gradeAdapter.setItems(grades);
    }

    public void setClasses(List<TeamClass> classes) {
        classAdapter.setItems(classes);
    }
}
