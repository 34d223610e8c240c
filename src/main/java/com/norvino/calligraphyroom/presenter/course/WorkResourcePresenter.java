/*
 * Loads the resources of one lesson for a training detail screen, reusing the list fields and show
 * methods it inherits from PreviewLessonPresenter. Each loader asks the TrainingApi cached for
 * TrainingDetailListActivity and passes a fixed type string where the call takes one. The write,
 * media and famous-video replies replace the contents of the matching inherited list and then show
 * that same list object. Word resources go straight to the view without being stored.
 * buildCoverUrls turns cover paths into full image URLs.
 */
package com.norvino.calligraphyroom.presenter.course;

import com.norvino.calligraphyroom.api2.TrainingApi;
import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter2.PreviewLessonPresenter;
import com.norvino.calligraphyroom.ui.activity.course.TrainingDetailListActivity;
import com.norvino.calligraphyroom.contract.course.MessageView;

import java.util.ArrayList;
import java.util.List;

public class WorkResourcePresenter extends PreviewLessonPresenter implements WorkCoverView {

    private String       courseId;
    private List<CoverResources.CoverResource> coverList = new ArrayList<>();
    /**
     * The same object passed to super(view), kept here with its MessageView type.
     */
    private MessageView messageView;

    public WorkResourcePresenter(MessageView view, String courseId) {
        super(view);
        this.courseId = courseId;
        this.messageView = view;
    }

    @Override
    public void loadWordResources(String lessonId) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        // The "word" type selects which resources come back. The list is shown directly and not
        // kept in a field.
        module.fetchResourceIds(lessonId, "word", new ErrorHandlingCallback<ResourceIds>() {
            @Override
            public void onSuccess(ResourceIds data) {
                showWordResources(data.getResourceList());
            }
        });
    }

    @Override
    public void loadWriteResources(String lessonId) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        module.fetchResourceValues(lessonId, "write", new ErrorHandlingCallback<ResourceValues>() {
            @Override
            public void onSuccess(ResourceValues data) {
                // Clearing before addAll makes the list hold only the latest lesson's results.
                // Without it, each load would append to the results of the one before.
                writeResources.clear();
                writeResources.addAll(data.getResourceList());
                showWriteResources(writeResources);
            }
        });
    }


    @Override
    public void loadMediaResources(String lessonId, String gifId, String videoId, String pngId, String steleId) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        module.fetchMediaResources(lessonId, gifId, videoId, new ErrorHandlingCallback<MediaResources>() {
            @Override
            public void onSuccess(MediaResources data) {
                // Same clear-then-fill step as above, for the media list, so only this reply's
                // items are shown.
                lessonResources.clear();
                lessonResources.addAll(data.getResourceList());
                showMediaResources(lessonResources);
            }
        });
    }

    @Override
    public void loadFamousVideos(String lessonId) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        module.fetchFamousVideos(lessonId, "video", new ErrorHandlingCallback<FamousVideoResources>() {
            @Override
            public void onSuccess(FamousVideoResources data) {
                // Same clear-then-fill step, for the famous-video list fetched with the "video"
                // type.
                famousVideoResources.clear();
                famousVideoResources.addAll(data.getResourceList());
                showFamousVideos(famousVideoResources);
            }
        });
    }

    @Override
    public List<String> buildCoverUrls(List<CoverResources.CoverResource> cardResources) {
        // Output has one URL per input entry, in input order. Empty input gives an empty list, and
        // null input throws NullPointerException in the loop.
        List<String> urls = new ArrayList<>();
        for (CoverResources.CoverResource card : cardResources) {
            // Each URL is the fixed file-upload base with the cover path appended as is: a path
            // "a/b.png" becomes the base followed by "a/b.png".
            urls.add("http://files.example/fileuploads/" + card.getCoverImgPath());
        }
        return urls;
    }
}
