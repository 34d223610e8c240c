package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HomeWorkTeam;

import java.util.List;

/**
 * Progress view that lists a team's students as selectable items and loads each one's photo.
 */
public interface ItemListView extends ProgressView {

    List<SelectableItem> convertItems(List<HomeWorkTeam> teams);

    void loadStudentPhoto(String studentId, String oldUrl);

    void reloadSelectedStudent();

    void loadStudents(String teamId);
}
