/*
 * Lets the user send a lesson to one class as homework. Constructors that set the presenter call
 * onInitCompleted, which shows the lesson title and asks the presenter to load the user's classes.
 * Picking an entry records its team id. OK then passes the lesson id, the title and that team id
 * to createHomework and closes the dialog.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DropDownListView;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.presenter.ModeView;
import com.norvino.calligraphyroom.ui.adpter.ObservableListAdapter;

import java.util.List;

/**
 * Picks a class to send a lesson to; presenter.loadClasses requests the classes and setClasses fills
 * the drop-down.
 */
public class ClassSelectDialog extends BaseDialog {

    private Button cancelButton;
    private Button okButton;
    private TextView titleText;
    private DropDownListView classList;
    private ObservableListAdapter<TeamClass> classAdapter;
    private ModeView presenter;
    private Lesson lesson;
    /**
     * Empty until the drop-down reports a selection, and OK shows a toast while it is empty.
     */
    private String selectedTeamId;


    /**
     * This constructor leaves lesson null, so OK sends nothing; only the four-argument constructor
     * supports submitting.
     */
    public ClassSelectDialog(@NonNull Context context,ModeView presenter) {
        super(context);
        this.presenter = presenter;
        onInitCompleted();
    }


    @Override
    protected void initViews(View rootView) {
        // onInitCompleted later writes the lesson title into this view.
        titleText = rootView.findViewById(R.id.dialog_confrim_disc);
        classList = rootView.findViewById(R.id.class_list);

        cancelButton = rootView.findViewById(R.id.cancel);
        okButton = rootView.findViewById(R.id.ok);
        classAdapter = new ObservableListAdapter<>(R.layout.item_spinner_simple_text);
        classList.setAdapter(classAdapter);
    }

    /**
     * First runs from BaseDialog with presenter and lesson still null, so both checks skip;
     * constructors call it again after assigning them.
     */
    @Override
    protected void onInitCompleted() {
        if (titleText != null) {
            if (lesson != null)
                titleText.setText(lesson.getTitle());
        }
        if (presenter != null) {

            // Requests the classes for the signed-in user's id taken from the session.
            presenter.loadClasses(UserSession.getInstance().getUserInfo(context).getId());
        }
    }

    @Override
    protected void setupListeners() {

        classList.setOnItemSelectedListener((adapterView, view, i, id) -> {
            // The adapter must return an item for every position the drop-down reports, because
            // getTeamId is called on it directly.
            TeamClass item = classAdapter.getItem(i);
            selectedTeamId = item.getTeamId();
        });
        okButton.setOnClickListener((view)->{
            if(TextUtils.isEmpty(selectedTeamId)){
                Toast.makeText(context, "请选择班级", Toast.LENGTH_SHORT).show();
            }else if(lesson != null){
                // The dialog closes only after a send. A missing team id keeps it open and shows a
                // toast.
                presenter.createHomework(lesson.getId(),lesson.getTitle(),selectedTeamId);
                dismiss();
            }
        });
        cancelButton.setOnClickListener((view)->{
            dismiss();
        });
    }

    public ClassSelectDialog(@NonNull Context context, @StyleRes int themeResId,ModeView presenter,Lesson lesson) {
        super(context, themeResId);
        this.presenter = presenter;
        this.lesson = lesson;
        onInitCompleted();
    }

    /**
     * This constructor does not call onInitCompleted after setting the presenter, so it requests
     * no classes and shows no lesson title.
     */
    protected ClassSelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener,ModeView presenter) {
        super(context, cancelable, cancelListener);
        this.presenter = presenter;
    }

    public void setClasses(List<TeamClass> classes) {
        classAdapter.setItems(classes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }
}
