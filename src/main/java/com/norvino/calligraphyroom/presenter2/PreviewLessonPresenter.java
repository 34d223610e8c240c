/*
 * Loads and shapes one lesson's resources for the lesson screen: write-point images, famous
 * videos, left-menu entries with their media, gallery images, and the grade and class lists used
 * to give homework or distribute the lesson. Each load method sends an asynchronous request,
 * caches the result in one of the lists below where one exists, and passes it to a show method.
 * The show methods build full URLs from file names under a fixed upload prefix and hand them to
 * the LessonView. setMode() chooses which cached list showGalleryItem() and getModeImageUrls()
 * read, so the matching load must have finished first.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.norvino.calligraphyroom.custom.PreviewLessonLeftMenuView;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.LessonResourceResponse;
import com.norvino.calligraphyroom.data.ResourceItem;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.view.LessonView;
import com.norvino.calligraphyroom.presenter.ModeView;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewLessonPresenter implements ModeView {

    private LessonView view;
    /**
     * Filled only by loadLessonResources; clearResources leaves it as it is.
     */
    private List<ResourceItem> lessonItems = new ArrayList<>();
    /**
     * Write-point results, read by position in showGalleryItem and getModeImageUrls while in
     * write-point mode.
     */
    protected List<ResourceValues.ResourceValue> writeResources = new ArrayList<>();
    /**
     * Media results from loadMediaResources, replaced on each successful load.
     */
    protected List<MediaResources.MediaResource> lessonResources = new ArrayList<>();
    /**
     * Famous-video results, read by position while in teacher-teach mode.
     */
    protected List<FamousVideoResources.FamousVideo> famousVideoResources = new ArrayList<>();
    /**
     * Starts empty, which matches no mode, so until setMode is called showGalleryItem does nothing
     * and getModeImageUrls returns an empty list.
     */
    private String mode = "";

    public PreviewLessonPresenter(LessonView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFamousVideos(String lessonId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getFamousVideos(lessonId, "video", new ErrorHandlingCallback<FamousVideoResources>() {
                    @Override
                    public void onSuccess(FamousVideoResources response) {
                        // Cleared before refilling, so a repeated load replaces the list rather
                        // than appending to it, and gallery positions keep matching list indexes.
                        famousVideoResources.clear();
                        famousVideoResources.addAll(response.getResourceList());
                        showFamousVideos(famousVideoResources);
                    }
                });
    }


    @Override
    public void loadGrades(String teacherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        ActivityModuleCache
                .getInstance()
                .getCommonModule(PreviewLessonActivity.class)
                .getTeacherGrades(params, new ErrorHandlingCallback<ClassInfoList>() {
                    @Override
                    public void onSuccess(ClassInfoList response) {
                        // A null body is ignored and the view keeps its previous targets.
                        if (response != null) {
                            // Grades go to the distribute-target display; classes for one grade go
                            // to the distribute list (loadGradeClasses), and all classes go to the
                            // homework list (loadClasses).
                            view.showDistributeTargets(response.getList());
                        }
                    }
                });
    }

    @Override
    public void showWriteResources(List<ResourceValues.ResourceValue> items) {
        List<String> urls = new ArrayList<>();
        for (ResourceValues.ResourceValue item : items) {
            // URLs are built in item order, so position n in the gallery refers to item n of the
            // list passed in.
            String url = "http://manager.appserver.example/fileuploads/" + item.getImg();
            urls.add(url);
        }

        view.showGalleryImages(urls);
    }

    @Override
    public void showGalleryItem(int position) {
        // position is used directly with List.get, so it must be a valid index into the list for
        // the current mode.
        if (TextUtils.equals(mode, WRITE_POINT_MODE)) {
            String img = "http://manager.appserver.example/fileuploads/" + writeResources.get(position).getImg();
            view.showGalleryImage(img);
        } else if (!TextUtils.equals(mode, LIZI_MODE) && TextUtils.equals(mode, TEACHER_TEACH_MODE)) {
            String img = "http://manager.appserver.example/fileuploads/" + famousVideoResources.get(position).getFamousVideo();
            view.playGalleryVideo(img);
        }

    }


    @Override
    public void showWordResources(List<ResourceIds.ResourceId> nodes) {
        List<PreviewLessonLeftMenuView.LeftMenuItem> mItems = new ArrayList<>();
        for (ResourceIds.ResourceId node : nodes) {
            // Each entry becomes a left-menu item: title as is, gif id as imageUrl, video id as
            // code, png id as hint and stele id as value.
            PreviewLessonLeftMenuView.LeftMenuItem item = new PreviewLessonLeftMenuView.LeftMenuItem();
            item.title = node.getTitle();
            item.imageUrl = node.getGifId();
            item.code = node.getVideoId();
            item.hint = node.getPngId();
            item.value = node.getSteleId();
            mItems.add(item);
        }
        view.showLiziItems(mItems);
    }


    @Override
    public void createHomework(String lessonId, final String name, String teamId) {

        // Values are typed Object here, unlike the String maps elsewhere; way is always sent as
        // "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("way", "1");
        params.put("lessonId", lessonId);
        params.put("name", name);
        params.put("teamId", teamId);
        ActivityModuleCache
                .getInstance()
                .getUserModule(PreviewLessonActivity.class)
                .submitHomeWork(params, new ErrorHandlingCallback<BaseResponse>((Context)view) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.showCreateSuccess();
                    }
                });
    }


    @Override
    public void distributeLesson(String lessonId, String lessonName, String teamId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("lessonName", lessonName);
        params.put("teamId", teamId);
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .updateLesson(params, new ErrorHandlingCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.showSuccessDialog();
                    }
                });
    }


    @Override
    public void loadLessonResources(String lessonId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("LessonId", lessonId);
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getLessonResources(params, new ErrorHandlingCallback<LessonResourceResponse>((Context)view) {
                    @Override
                    public void onSuccess(LessonResourceResponse response) {
                        if (response != null) {
                            lessonItems.clear();
                            lessonItems.addAll(response.getResourceList());
                            // These URLs are taken from getHttpImg as returned, without the upload
                            // prefix added for the other lists.
                            view.showGalleryImages(convertItems(lessonItems));
                        }
                    }
                });
    }

    @Override
    public void loadClasses(String teacherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        ActivityModuleCache
                .getInstance()
                .getCommonModule(PreviewLessonActivity.class)
                .getClassList(params, new ErrorHandlingCallback<TeamClassList>() {
                    @Override
                    public void onSuccess(TeamClassList response) {
                        if (response != null) {
                            // A null body leaves the homework list untouched.
                            view.showHomeworkList(response.getList());
                        }
                    }
                });
    }

    @Override
    public void loadWriteResources(String lessonId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getWriteResources(lessonId, "write", new ErrorHandlingCallback<ResourceValues>() {
                    @Override
                    public void onSuccess(ResourceValues response) {
                        writeResources.clear();
                        // The clear and refill must happen before showWriteResources, because
                        // showGalleryItem later indexes into this same list.
                        writeResources.addAll(response.getResourceList());
                        showWriteResources(writeResources);
                    }
                });
    }

    @Override
    public void setMode(String mode) {
        // Only stored: nothing is reloaded here, so callers load the matching resources
        // themselves.
        this.mode = mode;
    }

    @Override
    public ArrayList<String> getModeImageUrls() {
        // A new list is built on every call from the current caches, so it reflects the latest
        // completed load for the mode.
        final ArrayList<String> imageUrls = new ArrayList<>();
        if (TextUtils.equals(mode, WRITE_POINT_MODE)) {
            for (ResourceValues.ResourceValue item : writeResources) {
                String url = "http://manager.appserver.example/fileuploads/" + item.getImg();
                imageUrls.add(url);
            }
        } else if (!TextUtils.equals(mode, LIZI_MODE) && TextUtils.equals(mode, TEACHER_TEACH_MODE)) {
            for (FamousVideoResources.FamousVideo famousVideoResource : famousVideoResources) {
                String url = "http://manager.appserver.example/fileuploads/" + famousVideoResource.getFamousVideo();
                imageUrls.add(url);
            }
        }

        return imageUrls;
    }

    @Override
    public List<String> convertItems(List<ResourceItem> items) {
        List<String> convertList = new ArrayList<>();

        for (ResourceItem item : items) {
            String url = item.getHttpImg();
            convertList.add(url);
        }
        return convertList;
    }

    @Override
    public void showMediaResources(List<MediaResources.MediaResource> resources) {
        List<String> imgUrls = new ArrayList<>();
        for (MediaResources.MediaResource item : resources) {
            // Each resource adds four URLs in the fixed order gif, video, stele, png. Two
            // resources give eight entries, and resource k fills indexes 4k to 4k+3.
            String gifUrl = "http://manager.appserver.example/fileuploads/" + item.getGifUrl();
            String videoUrl = "http://manager.appserver.example/fileuploads/" + item.getVideoUrl();
            String steleUrl = "http://manager.appserver.example/fileuploads/" + item.getSteleUrl();
            String pngUrl = "http://manager.appserver.example/fileuploads/" + item.getPngUrl();
            imgUrls.add(gifUrl);
            imgUrls.add(videoUrl);
            imgUrls.add(steleUrl);
            imgUrls.add(pngUrl);
        }
        view.showLiziContent(imgUrls);
    }

    @Override
    public void loadGradeClasses(String teacherId, String gradeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("gradeId", gradeId);
        ActivityModuleCache
                .getInstance()
                .getCommonModule(PreviewLessonActivity.class)
                .getClasses(params, new ErrorHandlingCallback<TeamClassList>() {
                    @Override
                    public void onSuccess(TeamClassList response) {
                        if (response != null) {
                            // A null body leaves the distribute list unchanged.
                            view.showDistributeList(response.getList());
                        }
                    }
                });
    }

    @Override
    public void loadWordResources(String lessonId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getWordResources(lessonId, "word", new ErrorHandlingCallback<ResourceIds>() {
                    @Override
                    public void onSuccess(ResourceIds response) {
                        // Word results are not cached; they go straight into the left-menu
                        // builder.
                        showWordResources(response.getResourceList());
                    }
                });
    }


    @Override
    public void showFamousVideos(List<FamousVideoResources.FamousVideo> videos) {
        List<String> imageUrls = new ArrayList<>();
        for (FamousVideoResources.FamousVideo item : videos) {
            // Same prefixing as getModeImageUrls in teacher-teach mode, so both produce identical
            // URL lists from the same cache.
            String url = "http://manager.appserver.example/fileuploads/" + item.getFamousVideo();
            imageUrls.add(url);
        }
        view.showGalleryImages(imageUrls);
    }

    @Override
    public void loadMediaResources(String lessonId, String gifId, String videoId,
                             String pngId, String steleId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getMediaResources(lessonId, gifId, videoId, pngId, steleId,
                        new ErrorHandlingCallback<MediaResources>() {
                            @Override
                            public void onSuccess(MediaResources response) {
                                // Replaces the previous media set before it is turned into URLs.
                                lessonResources.clear();
                                lessonResources.addAll(response.getResourceList());
                                showMediaResources(lessonResources);
                            }
                        });
    }


    @Override
    public void clearResources() {
        // Empties only the three mode-related caches; lessonItems and mode keep their values.
        writeResources.clear();
        lessonResources.clear();
        famousVideoResources.clear();
    }
}
