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

/**
 * Each fetch uses the module cached for TrainingDetailListActivity, and each response replaces an
 * inherited list before redrawing it.
 */
public class WorkResourcePresenter extends PreviewLessonPresenter implements WorkCoverView {

    /**
     * showFooter takes its own courseId parameter, which hides this field inside that method.
     */
    private String       courseId;
    private List<CoverResources.CoverResource> coverList = new ArrayList<>();
    private MessageView view2;

    public WorkResourcePresenter(MessageView view, String courseId) {
        super(view);
        this.courseId = courseId;
        this.view2 = view;
    }

    @Override
    public void showLabel(String data) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        // "word" is the resource label sent with the name.
        module.fetchResourceIds(data, "word", new ErrorHandlingCallback<ResourceIds>() {
            @Override
            public void onSuccess(ResourceIds data) {
                showNodes(data.getResourceList());
            }
        });
    }

    @Override
    public void showFooter(String courseId) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        module.fetchResourceValues(courseId, "write", new ErrorHandlingCallback<ResourceValues>() {
            @Override
            public void onSuccess(ResourceValues data) {
                // Clear before addAll so that a repeated load replaces the entries instead of
                // appending to them.
                writeResources.clear();
                writeResources.addAll(data.getResourceList());
                showItems(writeResources);
            }
        });
    }


    @Override
    public void showDetails(String course, String thesisName, String exampleName, String chapterCode, String resourceCode) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        module.fetchMediaResources(course, thesisName, exampleName, new ErrorHandlingCallback<MediaResources>() {
            @Override
            public void onSuccess(MediaResources data) {
                lessonResources.clear();
                lessonResources.addAll(data.getResourceList());
                showList(lessonResources);
            }
        });
    }

    @Override
    public void showName(String data) {
        final TrainingApi module = ActivityModuleCache.getInstance().getTrainingModule(TrainingDetailListActivity.class);
        // "video" is the label for this request.
        module.fetchFamousVideos(data, "video", new ErrorHandlingCallback<FamousVideoResources>() {
            @Override
            public void onSuccess(FamousVideoResources data) {
                famousVideoResources.clear();
                famousVideoResources.addAll(data.getResourceList());
                showEntries(famousVideoResources);
            }
        });
    }

    @Override
    public List<String> buildCoverUrls(List<CoverResources.CoverResource> cardResources) {
        List<String> urls = new ArrayList<>();
        for (CoverResources.CoverResource card : cardResources) {
            // Each URL is a fixed upload base followed by the cover path. The output keeps input
            // order and size, and empty input gives an empty list.
            urls.add("http://files.example/fileuploads/" + card.getCoverImgPath());
        }
        return urls;
    }
}
