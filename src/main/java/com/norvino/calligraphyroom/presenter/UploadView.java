package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.ui.adpter.ClassListAdapter;

import java.io.File;
import java.util.List;

/**
 * Presenter contract for the class list: loads grades and classes, and creates a class from a
 * picked student-list file.
 */
public interface UploadView extends ProgressView {

    void loadClasses(String teacherId, String gradeId);

    void createClass(String teacherId, String className, String gradeId);

    /**
     * Takes the teacher id, class name and grade id along with the file to send.
     */
    void uploadFile(String teacherId, String className, String gradeId, File file);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void createClassInGradeAt(String teacherId, String className, int position);

    ClassInfo getSelectedItem();

    List<SelectableItem> convertItems(List<ClassInfo> items);

    void loadGrades(String teacherId, String gradeId);

    void pickFile();

    ClassListAdapter getAdapter();

    void loadAllGrades();
}
