/*
 * Handles the server reply to a graded study photo. When a score is present, it opens the score
 * screen with the current word's image and name, read from the activity when the reply arrives.
 * Otherwise it shows a message through the fragment.
 */
package com.norvino.calligraphyroom.ui.fragment;

import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.study.StudyActivity;

/**
 * Answer to the graded photo upload. A reply with a score opens the score screen with the word's
 * image and name; otherwise the grader's message is shown.
 */
public class StudyScoreCallback extends ErrorHandlingCallback<ScoreResponse> {

    private StudyPhotoFragment fragment;
    private StudyActivity studyActivity;

    public StudyScoreCallback(StudyPhotoFragment fragment, StudyActivity studyActivity) {
        // The activity also goes to the base callback, which uses it for its own error handling.
        super(studyActivity);
        this.fragment = fragment;
        this.studyActivity = studyActivity;
    }

    @Override
    public void onSuccess(ScoreResponse response) {
        ScoreResponse.ScoreData data = response.getApiData();
        // A null payload shows the generic failure text; a payload without a score shows the
        // server's own message.
        if (data != null && data.getScore() != null) {
            ActivityNavigator.openScoreWithUrl(studyActivity, data.getScore(),
                    studyActivity.getWordDetail().getImgUrl(), studyActivity.getWordDetail().getName());
        } else {
            fragment.showToast(data == null ? "评分失败" : data.getMessage());
        }
    }
}
