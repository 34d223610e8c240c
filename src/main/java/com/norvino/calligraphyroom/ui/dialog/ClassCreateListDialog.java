/*
 * Form for creating a class from a name list. The grade choice is a ListView shown beneath a
 * tappable field: tapping the field toggles the list, and tapping a row records the grade id,
 * writes the grade name into the field and hides the list. Preselection by selectGrade and
 * setGrades uses performItemClick, so it runs the same row-click code as a user tap. Create
 * validates the form and sends the session user's id, the trimmed name and the grade id to the
 * presenter. Granting storage permission opens a single-file picker.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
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

public class ClassCreateListDialog extends BaseDialog {

    /**
     * Mirrors whether gradeListView is showing. It must change together with that visibility, or
     * the next tap on the field toggles the wrong way.
     */
    private boolean dropDownOpen = false;
    private TextView fileNameText;
    private Button cancelButton;
    private Button createButton;
    private EditText classNameInput;
    private ListView gradeListView;
    private DropDownListView gradeDropDown;
    private ObservableListAdapter<ClassInfo> gradeAdapter;
    private FrameLayout nameListLayout;
    private String currentGradeId;
    private String selectedGradeId;
    private UploadView presenter;
    private final int status = 0x0;


    public ClassCreateListDialog(@NonNull Context context) {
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
        }else if(TextUtils.isEmpty(gradeDropDown.getText())){
            allowSubmit = false;
            messageToUser = "年级不能为空";
        }else if(selectedGradeId!=null){
            // selectedGradeId is set only by a row click. If no row was ever clicked, field text
            // still ends in the last branch.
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
        // Tapping the grade field shows or hides the grade list
        gradeDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click also closes the list and clears the flag, so the next tap on the
                // field opens it again.
                if (!dropDownOpen){
                    gradeListView.setVisibility(View.VISIBLE);
                    dropDownOpen = true;
                } else {
                    gradeListView.setVisibility(View.GONE);
                    dropDownOpen = false;
                }
            }
        });

        gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked view is not used, so performItemClick may pass null. A null item
                // keeps the previous grade and text but still closes the list.
                ClassInfo item = gradeAdapter.getItem(position);
                if(item!=null){
                    selectedGradeId = item.getGradeId();
                    gradeDropDown.setText(item.getGradeName());
                }
                gradeListView.setVisibility(View.GONE);
                dropDownOpen = false;
            }
        });

    }

    @PermissionDenied(requestCode = 0)
    public void onPermissionDenied() {
        Toast.makeText(context, "请先允许应用程序文件读取权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionGranted(requestCode = 0)
    public void openFilePicker(){
        // The picker is started from the host Activity, so the chosen file arrives in that
        // Activity's onActivityResult with request code 1.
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
        gradeDropDown = rootView.findViewById(R.id.grades);
        // The grade options live in this ListView, and gradeDropDown only serves as the tappable
        // field that shows the chosen name.
        gradeListView = rootView.findViewById(R.id.list_view);
        fileNameText = rootView.findViewById(R.id.file_name);
        cancelButton = rootView.findViewById(R.id.cancel);
        createButton = rootView.findViewById(R.id.create);
        gradeAdapter = new ObservableListAdapter<>(R.layout.item_spinner_simple_text);
        gradeListView.setAdapter(gradeAdapter);
    }

    public ClassCreateListDialog(@NonNull Context context, @StyleRes int themeResId, UploadView presenterContainer) {
        super(context, themeResId);
        this.presenter = presenterContainer;
        onInitCompleted();
    }

    public void selectGrade(String gradeId){
        // gradeId must not be null, because equals is called on it.
        if(!gradeId.equals(currentGradeId)){
            currentGradeId = gradeId;
        }
        int position;
        // With an empty adapter the id is only remembered for setGrades.
        if(gradeAdapter.getCount()>0){
            position = gradeAdapter.indexOfId(currentGradeId);
            // An index outside 0..count-1 selects nothing. Otherwise the row-click listener runs,
            // setting selectedGradeId and the field text and closing the list.
            if (position>=0 && position<gradeAdapter.getCount())
                gradeListView.performItemClick(null,position,position);
        }
    }
    protected ClassCreateListDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setFileName(String path){
        fileNameText.setText(path);
    }


    public void setGrades(List<ClassInfo> grades){
        int position;
        gradeAdapter.setItems(grades);
        // After the items are replaced, a remembered grade is clicked again, so a grade requested
        // before loading still applies. For example, "g2" at index 1 clicks row 1.
        if(!TextUtils.isEmpty(currentGradeId)){
            position = gradeAdapter.indexOfId(currentGradeId);
            if (position>=0 && position< gradeAdapter.getCount())
                gradeListView.performItemClick(null,position,position);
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
