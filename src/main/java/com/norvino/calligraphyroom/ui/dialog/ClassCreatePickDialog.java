/*
 * Form for creating a class from a name-list file chosen through a file-picker library, with the
 * grade picked from a drop-down. Grades come in through setGrades and the chosen path through
 * setFileName. Create sends the session user's id, the trimmed class name and the selected grade
 * id to the presenter. currentGradeId keeps the grade to preselect whatever the order of show,
 * selectGrade and setGrades, while selectedGradeId holds the last grade the drop-down reported.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lfilepickerlibrary.LFilePicker;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DropDownListView;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.presenter.UploadView;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.adpter.ObservableListAdapter;
import com.norvino.permission.PermissionDenied;
import com.norvino.permission.PermissionGranted;
import com.norvino.permission.PermissionHelper;

import java.util.List;

public class ClassCreatePickDialog extends BaseDialog {

    private TextView fileNameText;
    private Button cancelButton;
    private Button createButton;
    private EditText classNameInput;
    private DropDownListView gradeList;
    private ObservableListAdapter<ClassInfo> gradeAdapter;
    private FrameLayout nameListLayout;
    /**
     * Grade to preselect. It is kept so that setGrades can apply it when the list arrives after
     * selectGrade.
     */
    private String currentGradeId;
    /**
     * Set only by the drop-down's item-selected listener, and submit requires it to be non-null.
     */
    private String selectedGradeId;
    private UploadView presenter;
    private final int status = 0x0;


    public ClassCreatePickDialog(@NonNull Context context) {
        super(context);

    }

    // Checks the class name and grade, then asks the presenter to create the class
    private void submit(){
        // The checks run in order and the first failing one picks the toast text, so an empty name
        // is reported before a missing grade.
        boolean allowSubmit;
        String messageToUser;
        String className = classNameInput.getText().toString().trim();
        // A name of only spaces is rejected; the trimmed name is passed to the presenter below.
        if(TextUtils.isEmpty(className)){
            allowSubmit = false;
            messageToUser = "班级名不能为空";
        }else if(TextUtils.isEmpty(gradeList.getText())){
            allowSubmit = false;
            messageToUser = "年级不能为空";
        }else if(selectedGradeId!=null){
            // If the drop-down has never reported a selection, selectedGradeId is null and the
            // last branch asks for a pick from the list.
            allowSubmit = true;
            messageToUser = "";
        }else{
            allowSubmit = false;
            messageToUser = "请从下拉列表选择年级";
        }
        if(allowSubmit){
            // The user id comes from the stored session, and the presenter must be set by the
            // three-argument constructor or by setPresenter.
            presenter.createClass(UserSession.getInstance().getUserInfo(context).getId(),className,selectedGradeId);
        }else{
            Toast.makeText(context, messageToUser, Toast.LENGTH_SHORT).show();
        }
    }
    public void setPresenter(UploadView presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void setupListeners() {
        nameListLayout.setOnClickListener((view)->{
            String[] needPermissions = {permission.READ_EXTERNAL_STORAGE};
            // The cast requires the context to be a ClassListActivity. Request code 0 routes the
            // outcome to the two annotated methods on this dialog.
            PermissionHelper.with((ClassListActivity)context).permissions(needPermissions).requestCode(0).target(this).request();
        });
        createButton.setOnClickListener((view)->{
            submit();
        });
        cancelButton.setOnClickListener((view)->{
            dismiss();
        });
        gradeList.setOnItemSelectedListener((adapterView, view, i, id) -> {
            ClassInfo item = gradeAdapter.getItem(i);
            if(item!=null){
                selectedGradeId = item.getGradeId();
            }
        });
    }

    @PermissionDenied(requestCode = 0)
    public void onPermissionDenied() {
        Toast.makeText(context, "请先允许应用程序文件读取权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionGranted(requestCode = 0)
    public void openFilePicker(){
        // A single-selection picker started from the host Activity, so the chosen file returns to
        // that Activity's onActivityResult with request code 1.
        LFilePicker picker = new LFilePicker();
        picker.withActivity((Activity) context)
                .withRequestCode(1)
                .withMutilyMode(false)
                .withChooseMode(true)
                .start();
    }

    @Override
    public void show() {
        // Clears the name on every open and preselects the presenter's current grade, if any. The
        // presenter must be set before show.
        classNameInput.setText("");
        if(presenter.getSelectedItem()!=null)
            selectGrade(presenter.getSelectedItem().getGradeId());
        super.show();
    }

    @Override
    protected void initViews(View rootView) {
        setCancelable(false);
        nameListLayout = rootView.findViewById(R.id.dialog_classcreate_namelist);
        classNameInput = rootView.findViewById(R.id.class_name);
        gradeList = rootView.findViewById(R.id.grades);
        fileNameText = rootView.findViewById(R.id.file_name);
        cancelButton = rootView.findViewById(R.id.cancel);
        createButton = rootView.findViewById(R.id.create);
        gradeAdapter = new ObservableListAdapter<>(R.layout.item_spinner_simple_text);
        gradeList.setAdapter(gradeAdapter);
    }

    public ClassCreatePickDialog(@NonNull Context context, @StyleRes int themeResId, UploadView presenterContainer) {
        super(context, themeResId);
        this.presenter = presenterContainer;
        onInitCompleted();
    }

    public void selectGrade(String gradeId){
        // gradeId must not be null, because equals is called on it.
        if(!gradeId.equals(currentGradeId)){
            currentGradeId = gradeId;
        }
        // While no grades are loaded the id is only remembered, and setGrades selects it once the
        // list arrives.
        if(gradeAdapter.getCount()>0){
            gradeList.selectPosition(gradeAdapter.indexOfId(currentGradeId));
        }
    }
    protected ClassCreatePickDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setFileName(String path){
        fileNameText.setText(path);
    }


    public void setGrades(List<ClassInfo> grades){
        gradeAdapter.setItems(grades);
        // Reselects the remembered grade in the new list. When none is remembered, no position is
        // selected here.
        if(!TextUtils.isEmpty(currentGradeId)){
            gradeList.selectPosition(gradeAdapter.indexOfId(currentGradeId));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_class_create;
    }

    @Override
    protected void onInitCompleted() {
    }
}
