/*
 * Robolectric tests of the class list screen, opened from the home screen's third tile. Its left
 * menu lists grades and its recycler lists the selected grade's classes; both are read through
 * `texts`, so assertions rely on visible text in layout order. Creating a class goes through a
 * dialog, a popup of grade choices and a student spreadsheet written here with Apache POI. The
 * spreadsheet is picked through the permission request and an `LFilePickerActivity` result that
 * `pickStudentList` drives by hand. The new class's students are then checked in the homework
 * detail screen.
 */
package com.norvino.calligraphyroom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkDetailActivity;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class list: grades in the drawer, a grade's classes, and creating a class. */
public class ClassesTest extends AppTest {

    /** From the app's start: home, then its 班级管理 tile. */
    static ClassListActivity openClasses() {
        // Logs in as `TEACHER01`; the tile clicked next is child 2 of `frame_content`, so
        // reordering the home tiles breaks this helper.
        Activity home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(2).performClick();
        return follow(home, ClassListActivity.class);
    }

    /**
     * All texts under the view with that id on the screen, in layout order.
     */
    static List<String> shown(Activity screen, int id) {
        return texts(screen.findViewById(id));
    }

    @Test
    public void gradesInTheDrawerShowTheirClasses() {
        ClassListActivity classes = openClasses();
        // Two class rows mean the first grade's classes have loaded; only then are the menu and
        // the rows compared.
        waitFor(() -> shown(classes, R.id.recyclerview).size() == 2);
        assertEquals(List.of("一年级", "三年级"), shown(classes, R.id.left_menu));
        assertEquals(List.of("一年级一班", "一年级二班"), shown(classes, R.id.recyclerview));

        ((ListView) classes.findViewById(R.id.left_menu)).performItemClick(null, 1, 1);
        // Position 1 selects the second grade, and the recycler must then show only that grade's
        // one class.
        waitFor(() -> shown(classes, R.id.recyclerview).equals(List.of("三年级一班")));
    }

    @Test
    public void createsAClassFromANameGradeAndStudentList() throws Exception {
        ClassListActivity classes = openClasses();
        // The same wait for the first grade's two classes, so the dialog opens over a loaded list.
        waitFor(() -> shown(classes, R.id.recyclerview).size() == 2);
        classes.findViewById(R.id.create_class).performClick();
        // The create button opens a dialog, so its fields are looked up in the dialog, not in the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.class_name)).setText("四年级一班");
        // Tapping the grades field opens a popup window whose content view is the list of grade
        // choices.
        dialog.findViewById(R.id.grades).performClick();
        ListView gradeChoices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The choices load asynchronously, and position 3 exists only once more than three have
        // arrived; the test expects that choice to be 四年级, as the menu shows after creation.
        waitFor(() -> gradeChoices.getCount() > 3);
        gradeChoices.performItemClick(null, 3, 3);

        // The student list: asked for the storage permission, then picked in the file picker.
        File names = new File(Environment.getExternalStorageDirectory(), "四年级一班.xlsx");
        // Row 0 holds 姓名 and rows 1 to 3 hold one name each in the first cell. The later check
        // expects only the three names, so row 0 must not be read as a student.
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(names.toPath())) {
            Sheet sheet = book.createSheet();
            String[] rows = {"姓名", "赵一", "钱二", "孙三"};
            for (int i = 0; i < rows.length; i++) {
                sheet.createRow(i).createCell(0).setCellValue(rows[i]);
            }
            book.write(out);
        }
        // The only permission asked for must be read access to external storage.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, pickStudentList(classes, dialog, names));
        // The dialog shows the picked file's name once the picker's result comes back.
        assertEquals("四年级一班.xlsx", ((android.widget.TextView) dialog.findViewById(R.id.file_name)).getText().toString());

        // Creating needs a name, a grade and a file, all set above.
        dialog.findViewById(R.id.create).performClick();
        // 四年级 appearing in the menu means the grade list was reloaded after the class was added.
        waitFor(() -> shown(classes, R.id.left_menu).contains("四年级"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful creation closes the dialog.
        assertFalse(dialog.isShowing());
        // The grade that was added to is selected again, and shows the new class.
        waitFor(() -> shown(classes, R.id.recyclerview).equals(List.of("四年级一班")));

        // Its students, from the list, are the ones the homework detail's drawer lists.
        HomeWorkDetailActivity detail = HomeworkDetailTest.openNewHomework(classes);
        // The names must appear in the spreadsheet's row order.
        waitFor(() -> shown(detail, R.id.left_menu).equals(List.of("赵一", "钱二", "孙三")));
    }

    @Test
    public void refusesAnEmptyNameAndKeepsAFileThatIsNoSpreadsheet() throws Exception {
        ClassListActivity classes = openClasses();
        waitFor(() -> shown(classes, R.id.recyclerview).size() == 2);
        classes.findViewById(R.id.create_class).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused on the device with a toast, and the dialog stays open so it can
        // be corrected.
        dialog.findViewById(R.id.create).performClick();
        assertEquals("班级名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A picked file that is no spreadsheet is refused, and stays where it was.
        File notes = new File(Environment.getExternalStorageDirectory(), "名单.txt");
        Files.writeString(notes.toPath(), "赵一");
        // A .txt file is refused with a toast asking for an Excel file, and the later check
        // requires the refused file to still exist.
        pickStudentList(classes, dialog, notes);
        assertEquals("请选择Excel表格文件", ShadowToast.getTextOfLatestToast());
        assertTrue(notes.exists());
    }

    /**
     * In the new-class dialog, taps the student list row, allows the storage permission and picks
     * the file in the file picker. Gives the permissions asked for.
     */
    static String[] pickStudentList(ClassListActivity classes, Dialog dialog, File file) {
        // Precondition: the dialog is showing over `classes`. The row click first makes the
        // activity request storage permission, which `allowAsked` answers, and only then is the
        // file picker started for a result.
        dialog.findViewById(R.id.dialog_classcreate_namelist).performClick();
        String[] asked = allowAsked(classes);
        // `allowAsked` already took the permission request off the queue, so the next start for a
        // result is the file picker's.
        ShadowActivity.IntentForResult pick = shadowOf(classes).getNextStartedActivityForResult();
        // The picker is built from the intent the screen sent, so it runs with the options the
        // screen chose.
        LFilePickerActivity picker = Robolectric.buildActivity(LFilePickerActivity.class, pick.intent).setup().get();
        pickFile(picker, file.getName());
        // Hands the picker's own result code and intent back to the list screen, as Android does
        // when the picker finishes.
        shadowOf(classes).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return asked;
    }

    /** Taps the file with the name in the file picker's list. */
    static void pickFile(LFilePickerActivity picker, String name) {
        // The picker's list is found by type, since its layout belongs to the library; the first
        // `ListView` in the tree is used.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // An item matches when its `toString()` contains the name, and the first match is
            // clicked.
            if (list.getAdapter().getItem(i).toString().contains(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // No match fails the test instead of silently picking nothing.
        throw new AssertionError("no file " + name);
    }

    /**
     * Depth-first search that returns the first view of the type, the root itself included, or
     * null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
