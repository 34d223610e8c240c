/*
 * Dialog with two tabs for creating a homework. The lesson tab filters a popup list of lessons as
 * the teacher types. The custom tab takes a name and a set of example words picked in another
 * screen. Each text change calls presenter.searchLessons, and setLessons replaces the list
 * contents. A tap in the popup fills the name field and records the lesson id and name that the
 * create button requires. The word pick is started with REQUEST_CODE_PICK_WORDS, and its result
 * must be passed to onWordsPicked, which switches the word button from picking to submitting.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.HomeWorkListItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.HomeWorkView;
import com.norvino.calligraphyroom.ui.adpter.NameListAdapter;

import java.util.List;

public class CreateHomeworkDialog extends BaseDialog {

    /**
     * Request code given to openWordListForResult; onWordsPicked only accepts results that carry
     * this code.
     */
    public static final int REQUEST_CODE_PICK_WORDS = 0;


    private LinearLayout contentView;

    private LinearLayout leftContent;
    private LinearLayout rightContent;

    private TextView lessonTab;
    private TextView customTab;

    private EditText nameInput;
    private PopupWindow lessonPopup;
    private ListView lessonListView;
    private NameListAdapter lessonAdapter;

    private EditText customNameInput;

    private Button cancelLeftButton;
    private Button cancelRightButton;

    private Button createButton;
    private Button selectWordButton;

    private HomeWorkView presenter;
    private String teacherId;

    /**
     * Starts as an empty item rather than null, so resetFields can clear it and the text watcher
     * can compare against its name before any pick.
     */
    private HomeWorkListItem selectedLesson = new HomeWorkListItem();

    // set while the input is filled from a list pick, so the popup is not reopened
    private boolean itemSelecting;
    /**
     * True from a list tap until the name field is emptied. While true, the text watcher nulls the
     * selected id and name when the text stops matching the picked lesson's name, and restores
     * them when it matches again.
     */
    private boolean hasLessonSelection;

    private String selectedLessonId;
    private String selectedLessonName;

    /**
     * Mirrors whether selectedWordIds is non-empty, as set by updateWordButton. It decides whether
     * the word button submits or opens the word list.
     */
    private boolean hasWords;
    private String[] selectedWordIds;


    public CreateHomeworkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Dropping the picked words here means the next show(), through updateWordButton, puts the
        // word button back into its pick state.
        selectedWordIds = null;
        super.dismiss();
    }

    @Override
    public void show() {
        // Runs before super.show(), so isShowing() is still false while setText("") fires the text
        // watcher, and showLessonPopup does nothing. The empty text also turns hasLessonSelection
        // off.
        resetFields();
        updateWordButton();
        super.show();
    }

    @Override
    protected void onInitCompleted() {
        // presenter is null when built with the one- or three-argument constructors. Otherwise an
        // empty query asks for the unfiltered lesson list.
        if (presenter != null)
            presenter.searchLessons("");
    }

    @Override
    protected void setupListeners() {

        nameInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showLessonPopup();
            }
        });
        // The focus listener fires only when focus is gained. A tap on an already focused field,
        // after Done or an outside touch closed the popup, reopens it here.
        nameInput.setOnClickListener(v -> {
            if (v.hasFocus()) {
                showLessonPopup();
            }
        });
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    lessonPopup.dismiss();
                }
                // Returning true consumes every editor action, not just Done, so the keyboard's
                // default handling never runs for this field.
                return true;
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-runs the lesson search with the current text, including one
                // made by setText from a list tap or from resetFields.
                if (presenter != null)
                    presenter.searchLessons(s.toString());
                if (s.toString().equals("")) {
                    selectedLessonId = null;
                    selectedLessonName = null;
                    hasLessonSelection = false;
                }
                // Example: after picking "Lesson A", deleting the last letter gives "Lesson " and
                // nulls the id, so create is refused. Retyping "A" matches selectedLesson again
                // and restores its id and name.
                if (hasLessonSelection && !s.toString().equals(selectedLesson.getName())) {
                    clearSelection();
                } else if (hasLessonSelection && s.toString().equals(selectedLesson.getName())) {
                    selectedLessonId = selectedLesson.getId();
                    selectedLessonName = selectedLesson.getName();
                }
                if (!itemSelecting)
                    showLessonPopup();

            }
        });
        lessonListView.setOnItemClickListener((parent, view, position, id) -> {
            // The flags are set before setText because setText runs afterTextChanged
            // synchronously. That callback then sees a matching selection and skips reopening the
            // popup.
            itemSelecting = true;
            hasLessonSelection = true;
            lessonPopup.dismiss();
            selectedLesson = lessonAdapter.getItem(position);
            selectedLessonId = selectedLesson.getId();
            selectedLessonName = selectedLesson.getName();
            nameInput.setText(lessonAdapter.getItem(position).getName());
            itemSelecting = false;
        });
        cancelLeftButton.setOnClickListener(v -> {
            dismiss();
        });
        cancelRightButton.setOnClickListener(v -> {
            dismiss();
        });
        lessonTab.setOnClickListener(v -> {
            contentView.setBackgroundResource(R.mipmap.dialog_top_bg_left);
            lessonTab.setTextColor(context.getResources().getColor(R.color.black));
            customTab.setTextColor(context.getResources().getColor(R.color.white));
            leftContent.setVisibility(View.VISIBLE);
            rightContent.setVisibility(View.GONE);
        });
        customTab.setOnClickListener(v -> {
            contentView.setBackgroundResource(R.mipmap.dialog_top_bg_right);
            lessonTab.setTextColor(context.getResources().getColor(R.color.white));
            customTab.setTextColor(context.getResources().getColor(R.color.black));
            leftContent.setVisibility(View.GONE);
            rightContent.setVisibility(View.VISIBLE);
        });
        createButton.setOnClickListener(v -> {
            boolean flag = true;
            String warn = "";
            // A blank field gets one warning. Text typed without a list pick (selectedLessonId
            // null) gets a different warning asking for a pick from the dropdown.
            if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                flag = false;
                warn = "请选择课件";
            } else if (selectedLessonId == null) {
                flag = false;
                warn = "请通过点击下拉列表选择课件";
            }

            if (flag) {
                presenter.createHomeworkFromLesson(selectedLessonId, selectedLessonName, teacherId);
                dismiss();
                // The popup is a separate window, so it is closed explicitly alongside the dialog.
                lessonPopup.dismiss();
            } else {
                Toast.makeText(context, warn, Toast.LENGTH_SHORT).show();
            }
        });
        selectWordButton.setOnClickListener(v -> {
            // With words picked, the button submits them under the trimmed custom name; without
            // words, it opens the word list for a result.
            if (hasWords) {
                if (TextUtils.isEmpty(customNameInput.getText().toString().trim())) {
                    Toast.makeText(context, "请输入作业名称", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.createHomeworkFromWords(selectedWordIds, customNameInput.getText().toString().trim(), teacherId);
                    dismiss();
                }
            } else {
                ActivityNavigator.openWordListForResult(context, "select_hk", REQUEST_CODE_PICK_WORDS);
            }
        });
    }

    public CreateHomeworkDialog(@NonNull Context context,
                                @StyleRes int themeResId,
                                HomeWorkView presenter,
                                String teacherId) {
        // The fields are set before onInitCompleted so its presenter check passes and the initial
        // search runs.
        super(context, themeResId);
        this.presenter = presenter;
        this.teacherId = teacherId;
        onInitCompleted();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_homework;
    }

    @Override
    protected void initViews(View root) {
        leftContent = root.findViewById(R.id.dialog_content_left);
        rightContent = root.findViewById(R.id.dialog_content_right);
        lessonTab = root.findViewById(R.id.lesson_tab);
        customTab = root.findViewById(R.id.custom_tab);
        contentView = root.findViewById(R.id.content_view);
        nameInput = root.findViewById(R.id.homework_name);
        nameInput.clearFocus();
        lessonPopup = new PopupWindow(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutView = inflater.inflate(R.layout.pop_lv, null);
        lessonListView = layoutView.findViewById(R.id.listview);
        lessonPopup.setContentView(layoutView);
        lessonPopup.setWidth((int) context.getResources().getDimension(R.dimen.x160));
        lessonPopup.setHeight((int) context.getResources().getDimension(R.dimen.y130));
        lessonPopup.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        lessonPopup.setOutsideTouchable(true);
        lessonAdapter = new NameListAdapter(R.layout.item_spinner_simple_text);
        lessonListView.setAdapter(lessonAdapter);

        customNameInput = findViewById(R.id.homework_name_custom);

        cancelLeftButton = root.findViewById(R.id.cancel_left);
        cancelRightButton = root.findViewById(R.id.cancel_right);
        createButton = root.findViewById(R.id.create_hk_from_lesson);
        selectWordButton = root.findViewById(R.id.select_word);
    }

    private void resetFields() {
        nameInput.setText("");
        customNameInput.setText("");
        selectedLessonId = null;
        selectedLessonName = null;
        selectedLesson.clear();
    }

    private void clearSelection() {
        selectedLessonId = null;
        selectedLessonName = null;
    }

    protected CreateHomeworkDialog(@NonNull Context context,
                                   boolean cancelable,
                                   @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        onInitCompleted();
    }

    private void showLessonPopup() {
        // Opens only while the dialog itself is visible and the popup is not already open, so
        // repeated focus, click and text events do not stack calls. The popup drops down under
        // nameInput.
        if (isShowing() && !lessonPopup.isShowing()) {
            lessonPopup.showAsDropDown(nameInput);
        }
    }

    private void updateWordButton() {
        // A null array and an empty array both count as no words.
        if (selectedWordIds != null && selectedWordIds.length > 0) {
            selectWordButton.setText("确定");
            hasWords = true;
        } else {
            selectWordButton.setText("选择例字");
            hasWords = false;
        }
    }

    public void setLessons(List<HomeWorkListItem> lessons) {
        // An empty, non-null result means nothing matches the text, so the stored id and name are
        // dropped and create refuses until a new pick. hasLessonSelection is left as it is.
        if (lessons != null && lessons.size() == 0) {
            selectedLessonId = null;
            selectedLessonName = null;
        }
        lessonAdapter.replaceItems(lessons);
    }

    public void onWordsPicked(int requestCode, int resultCode, Intent data) {
        // Dialogs receive no activity results themselves, so the host must forward its result
        // here. A mismatched code, a cancelled result or null data keeps the earlier words, and
        // the button is refreshed either way.
        if (requestCode == REQUEST_CODE_PICK_WORDS && resultCode == Activity.RESULT_OK && data != null) {
            selectedWordIds = data.getExtras().getStringArray("wordIds");
        }
        updateWordButton();
    }
}
