/*
 * Contract for the class list screen, a ListView2 typed to UploadView. The presenter drives grade
 * selection, the name of the chosen file, closing the dialog and refreshing the grid.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.presenter.UploadView;

import java.util.List;

/**
 * Class list screen: grades in the left menu, the classes of a grade in a grid, and a dialog that
 * uploads an Excel file to create a class.
 */
public interface ClassListView extends ListView2<UploadView> {

    void selectGrade(String grade);

    void setFileName(String name);

    void dismissDialog();

    void notifyDataChanged();

    /**
     * The grades for the left menu arrive as ClassInfo entries.
     */
    void setGrades(List<ClassInfo> mItems);
}
