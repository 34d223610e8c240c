package com.norvino.calligraphyroom.ui.activity.course;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;

/**
 * Loads one page of characters using pageNo, pageSize, courseType and keyword from
 * CourseController.
 */
public class PreviewLessonLoadTask extends CourseController {

    public PreviewLessonLoadTask(PreviewLessonActivity activity, String difficulty) {
        super(activity, difficulty);
    }

    @Override
    protected void loadData() {

        // The form module is looked up by the activity's class, and the training course's words
        // come from the outside lessons. Only onSuccess is overridden, and it hands the page to
        // onDataLoaded.
        ActivityModuleCache.getInstance().getTrainingModule(getActivity().getClass()).
                fetchCharacterList(String.valueOf(pageNo), String.valueOf(pageSize), courseType, keyword, new ErrorHandlingCallback<PagedResponse<CharacterItem>>() {

                    @Override
                    public void onSuccess(PagedResponse<CharacterItem> body) {

                        onDataLoaded(body);
                    }

                });

    }
}
