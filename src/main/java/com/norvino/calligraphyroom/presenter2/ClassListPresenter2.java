/*
 * Drives a class-list screen for the logged-in teacher. loadMenu/loadGrades fill the grade side
 * menu, and a menu click loads that grade's classes into the list the adapter shows. A new class
 * needs a file: pickFile opens a picker, onActivityResult keeps the picked file only if its name
 * ends in .xls or .xlsx, and createClass or createClassInGradeAt uploads it. After a successful
 * upload the grades are reloaded and the menu reselects the grade used. The view is cast to both
 * Activity and Context, so it must be an Activity.
 */
package com.norvino.calligraphyroom.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.UploadView;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.adpter.ClassListAdapter;
import com.norvino.calligraphyroom.image.FileUtils;
import com.norvino.calligraphyroom.image.UriUtils;
import com.norvino.calligraphyroom.view.ClassListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassListPresenter2 implements UploadView {
	private ClassListView view;
	/**
	 * Menu position i maps to grades.get(i), because convertItems keeps the order. Only loadGrades
	 * fills this list.
	 */
	private List<ClassInfo> grades;//班级列表
	/**
	 * getAdapter hands this same list instance to every adapter, so the list is refilled in place
	 * and never reassigned.
	 */
	private List<TeamClass> classes;
	/**
	 * Stays null until the first valid menu click.
	 */
	private ClassInfo selectedGrade;

	/**
	 * Set by onActivityResult, or null when no usable Excel file was picked. It persists, so later
	 * create calls reuse the same file.
	 */
	private File selectedFile;

	public ClassListPresenter2(ClassListView view) {
		grades = new ArrayList<>();
		classes = new ArrayList<>();
		this.view = view;
		// Registers with the view before any load can be started.
		view.setPresenter(this);
	}

	@Override
	public void loadAllGrades() {
		// The result goes straight to the view and does not touch grades, so menu positions used
		// elsewhere do not refer to this list.
		ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
				.getAllGrades(new ErrorHandlingCallback<ClassInfoList>() {
					@Override
					public void onSuccess(ClassInfoList gradeList) {
						if (gradeList != null) {
							view.setGrades(gradeList.getList());
						}
					}
				});
	}

	@Override
	public void pickFile() {
		Intent intent = new Intent();
		// Request code 1 must match the check in onActivityResult. The name check there still
		// decides whether the picked file is kept.
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		((Activity) view).startActivityForResult(intent, 1);
	}

	@Override
	public void loadClasses(String teacherId, String gradeId) {
		Map<String, String> params = new HashMap<>();
		params.put("teacherId", teacherId);
		params.put("gradeId", gradeId);
		ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
				.getClasses(params, new ErrorHandlingCallback<TeamClassList>((Context) view) {
					@Override
					public void onSuccess(TeamClassList teamClassList) {
						if (teamClassList != null) {
							// Clearing and refilling keeps the reference the adapter already
							// holds.
							classes.clear();
							classes.addAll(teamClassList.getList());
							view.notifyDataChanged();
						}
					}
				});
	}

	@Override
	public void createClass(String teacherId, String className, String gradeId) {
		// The dialog is dismissed as soon as the upload starts, not when it succeeds.
		if (selectedFile != null && selectedFile.exists()) {
			uploadFile(teacherId, className, gradeId, selectedFile);
			view.dismissDialog();
		} else {
			Toast.makeText((Context) view, "请选择文件", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void createClassInGradeAt(String teacherId, String className, int position) {
		if (selectedFile != null && selectedFile.exists()) {
			// A position outside grades does nothing: there is no upload, no toast and the dialog
			// stays open.
			if (position < grades.size()) {
				uploadFile(teacherId, className, grades.get(position).getGradeId(), selectedFile);
				view.dismissDialog();
			}
		} else {
			Toast.makeText((Context) view, "请选择文件", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void loadGrades(String teacherId, String gradeId) {
		Map<String, String> params = new HashMap<>();
		// the grade list is always requested for the logged-in teacher
		params.put("teacherId", UserSession.getInstance().getUserInfo((Context) view).getId());
		ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
				.getTeacherGrades(params, new ErrorHandlingCallback<ClassInfoList>((Context) view) {
					@Override
					public void onSuccess(ClassInfoList gradeList) {
						if (gradeList != null) {
							grades.clear();
							grades.addAll(gradeList.getList());
							// With no gradeId the first grade is selected. Otherwise List.indexOf
							// finds the position using ClassInfo.equals, so matching depends on
							// how that class compares. It yields -1 when nothing matches.
							int anchor = gradeId == null ? 0 : grades.indexOf(new ClassInfo(gradeId, null));
							view.setMenuItemsAndSelect(convertItems(grades), anchor);
						}
					}
				});
	}

	@Override
	public ClassListAdapter getAdapter() {
		// Each call builds a new adapter, but all of them share the classes list.
		return new ClassListAdapter(classes, R.layout.item_classlist);
	}

	@Override
	public void onMenuItemClicked(int position) {
		// Out-of-range positions are ignored, leaving selectedGrade unchanged.
		if (position < grades.size()) {
			selectedGrade = grades.get(position);
			this.view.selectGrade(grades.get(position).getGradeId());
			loadClasses(UserSession.getInstance().getUserInfo((Context) view).getId(), grades.get(position).getGradeId());
		}
	}

	@Override
	public void loadMenu(){
		// A null gradeId makes loadGrades select index 0, the first grade.
		loadGrades(UserSession.getInstance().getUserInfo((Context) view).getId(), null);
	}

	@Override
	public ClassInfo getSelectedItem() {
		return selectedGrade;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code and a non-null data are checked; resultCode is not looked at.
		if (requestCode == 1 && data != null) {
			Uri uri = data.getData();
			// The old selection is overwritten here, so a failed path lookup that returns null
			// also drops any earlier file.
			selectedFile = FileUtils.getFile(UriUtils.getPath((Context) view, uri));
			if (selectedFile != null) {
				// The suffix match is case-sensitive, so "list.XLSX" takes the else branch and
				// clears selectedFile.
				if (selectedFile.getName().endsWith(".xlsx") || selectedFile.getName().endsWith(".xls")) {
					view.setFileName(selectedFile.getName());
				} else {
					selectedFile = null;
					Toast.makeText((Context) view, "请选择Excel表格文件", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void uploadFile(String teacherId, String className, String gradeId, File file) {
		ActivityModuleCache.getInstance().getCommonModule(ClassListActivity.class)
				.addClass(teacherId, className, gradeId, file, new ErrorHandlingCallback<BaseResponse>((Context) view) {
					@Override
					public void onSuccess(BaseResponse response) {
						Toast.makeText((Context) view, "添加成功", Toast.LENGTH_SHORT).show();
						// Passing the upload's gradeId makes the refreshed menu reselect the grade
						// the class was added to.
						loadGrades(UserSession.getInstance().getUserInfo((Context) view).getId(), gradeId);
					}
				});
	}

	@Override
	public List<SelectableItem> convertItems(List<ClassInfo> response) {
		// Only grade names are copied. A null list gives an empty result, never null.
		List<SelectableItem> items = new ArrayList<>();
		if (response != null) {
			SelectableItem item;
			for (ClassInfo content : response) {
				item = new SelectableItem();
				item.setText(content.getGradeName());
				items.add(item);
			}
		}
		return items;
	}

}
