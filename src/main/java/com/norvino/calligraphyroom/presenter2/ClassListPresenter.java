/*
 * Manages a teacher's class list: a grade menu, the classes of the chosen grade, and adding a
 * class by uploading an Excel file. loadMenu fetches the teacher's grades, and loadGrades fills
 * the grades list and asks the view to select one. A selection stores selectedGrade and loads that
 * grade's classes into the classes list, which the adapter shares. Adding a class needs a file
 * first. pickFile opens the system picker, onActivityResult keeps the file only if its name ends
 * in .xls or .xlsx, and createClass or createClassInGradeAt uploads it. After that the grades
 * reload, with the upload's grade passed as the one to select. The view must be an Activity, since
 * it is cast to Context and Activity throughout.
 */
package com.norvino.calligraphyroom.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.image.FileUtils;
import com.norvino.calligraphyroom.image.UriUtils;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.UploadView;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.adpter.ClassListAdapter;
import com.norvino.calligraphyroom.view.ClassListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ClassListPresenter implements UploadView {
    private ClassListView view;  //实现了上传控件和列表控件这2个view接口
    private List<ClassInfo> grades = new ArrayList<>(); //年级列表
    private List<TeamClass> classes = new ArrayList<>(); //班级列表 TeamClass
    private ClassInfo selectedGrade;  //正在显示的年级
    private File selectedFile; //选中的上传文件

    public ClassListPresenter(ClassListView view) {
        this.view = view;
        view.attachPresenter(this); //view使用了presenter
    }

    //选择要上传的文件
    @Override
    public void pickFile() {
        // The intent is sent with request code 1, which onActivityResult checks for.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);  //只显示可以打开的文件
        ((Activity) view).startActivityForResult(intent, 1);
    }

    @Override
    public void loadMenu() {
        // Passing no gradeId makes loadGrades select the first grade once the grades arrive.
        loadGrades(UserSession.getInstance().getUserInfo((Context) view).getId(), null);
    }

    @Override
    public void onMenuItemClicked(int position) {
        // A position past the end of grades is ignored, which covers a click before the grades
        // have loaded.
        if (position < grades.size()) {
            selectedGrade = grades.get(position);
            view.selectGrade(grades.get(position).getGradeId());
            // The teacher id comes from the current session each time, not from a stored field.
            loadClasses(UserSession.getInstance().getUserInfo((Context) view).getId(), grades.get(position).getGradeId());
        }

    }

    @Override
    public void createClassInGradeAt(String teacherId, String className, int position) {
        // 上传文件到对应的年级里
        if (null != selectedFile && selectedFile.exists()) {
        // A position outside grades does nothing: no toast, and the dialog stays open.
        if (position < grades.size()) {
            uploadFile(teacherId, className, grades.get(position).getGradeId(), selectedFile);
            // The dialog is dismissed as soon as the upload is sent, before its result is known.
            view.dismissDialog();
        }
    } else {
        Toast.makeText((Context) view, "请选择文件", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void createClass(String teacherId, String className, String gradeId) {
        if (null != selectedFile && selectedFile.exists()) {
            // The grade id is used as given, with no check against the loaded grades.
            uploadFile(teacherId, className, gradeId, selectedFile);
            view.dismissDialog();

        } else {
            Toast.makeText((Context) view, "请选择文件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves any earlier selectedFile as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The picked paths come from the "paths" string-list extra (the file picker), or
                // from the picked uri (the system picker that pickFile opens); only the first is used.
                List<String> strings = data.getStringArrayListExtra("paths");
                if (strings == null && data.getData() != null) {
                    strings = Collections.singletonList(UriUtils.getPath((Context) view, data.getData()));
                }
                if (strings != null && strings.size() > 0) {
                    selectedFile = FileUtils.getFile(strings.get(0));
                    if (selectedFile != null) {

                        // The extension check works on the name: report.xlsx passes, while
                        // report.csv clears selectedFile, so a later createClass asks for a file
                        // again.
                        if (!(selectedFile.getName().endsWith(".xlsx") || selectedFile.getName().endsWith(".xls"))) {
                            selectedFile = null;

                            Toast.makeText((Context) view, "请选择Excel表格文件", Toast.LENGTH_LONG).show();
                        } else {
                            view.setFileName(selectedFile.getName());
                        }
                    }
                }
            }
        }
    }

    //列表控件相关
    @Override
    public List<SelectableItem> convertItems(List<ClassInfo> items) {
        // Always returns a list, and null input gives an empty one. Only grade names are copied,
        // so positions are what link items back to grades.
        List<SelectableItem> sItems = new ArrayList<>();
        if (items != null) {
            for (ClassInfo item : items) {
                SelectableItem sItem = new SelectableItem();
                sItem.setText(item.getGradeName());
                sItems.add(sItem);
            }
        }
        return sItems;
    }

    @Override
    public ClassListAdapter getAdapter() {
        // The classes list itself is handed over, and loadClasses refills that same list object
        // rather than replacing it.
        return new ClassListAdapter(classes, R.layout.item_classlist);
    }

    @Override
    public ClassInfo getSelectedItem() {
        // Null until a grade has been picked through onMenuItemClicked.
        return selectedGrade;
    }


    @Override
    public void loadAllGrades() {
        // Loads every grade, not only the teacher's, and hands them straight to the view without
        // touching the grades list.
        ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
                .getAllGrades(
                new ErrorHandlingCallback<ClassInfoList>() {
                    @Override
                    public void onSuccess(ClassInfoList gradeList) {
                        if (null != gradeList) {
                            view.setGrades(gradeList.getList());
                        }
                    }
                });
    }

    @Override
    public void loadGrades(String teacherId, String gradeId) {
         HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", UserSession.getInstance().getUserInfo((Context) view).getId());
        ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
                .getTeacherGrades(map,
                new ErrorHandlingCallback<ClassInfoList>((Context) view) {
                    @Override
                    public void onSuccess(ClassInfoList gradeList) {
                        if (null != gradeList) {
                            // The list is cleared and refilled rather than replaced, so the
                            // positions the menu reports stay in step with it.
                            grades.clear();
                            grades.addAll(gradeList.getList());

                                // With no gradeId the first grade is selected. Otherwise the
                                // position comes from indexOf on a ClassInfo built from the id,
                                // which gives -1 when no grade matches under ClassInfo's equals.
                                int position = gradeId == null ? 0 :
                                        grades.indexOf(new ClassInfo(gradeId, null));
                                view.setMenuItemsAndSelect(convertItems(grades), position);

                        }
                    }
                });
    }

     @Override
    public void loadClasses(String teacherId, String gradeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("gradeId", gradeId);
        ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
                .getClasses(map,
                new ErrorHandlingCallback<TeamClassList>((Context) view) {
                    @Override
                    public void onSuccess(TeamClassList classList) {
                        if (null != classList) {
                            // A null response leaves the old classes showing. Otherwise
                            // notifyDataChanged is what makes the adapter redraw after this
                            // in-place refill.
                            classes.clear();
                            classes.addAll(classList.getList());
                            view.notifyDataChanged();
                        }
                    }
                });
    }

    @Override
    public void uploadFile(String teacherId, String className, String gradeId, File file) {
        ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
                .addClass(teacherId, className, gradeId, file,
                new ErrorHandlingCallback<BaseResponse>((Context) view) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText((Context) view, "添加成功", Toast.LENGTH_SHORT).show();
                        // The reload passes the upload's grade id, so loadGrades tries to select
                        // that grade again instead of the first one.
                        loadGrades(UserSession.getInstance().getUserInfo((Context) view).getId(), gradeId);
                    }

                });
    }
}
