/*
 * Declares an exercise screen, a ListView2 typed with VolumeView, that displays page selectors and
 * a list of lesson images.
 */
package com.norvino.calligraphyroom.contract.hardpen;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.l.hardpen.VolumeView;

import java.util.List;

public interface ExerciseView extends ListView2<VolumeView> {

    void showPages(List<SelectableItem> pageItems);

    void showExerciseItems(List<LessonImage> lessonImageList);
}
