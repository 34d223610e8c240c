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
    private List<ResourceItem> lessonItems = new ArrayList<>();
    protected List<ResourceValues.ResourceValue> writeResources = new ArrayList<>();
    protected List<MediaResources.MediaResource> lessonResources = new ArrayList<>();
    protected List<FamousVideoResources.FamousVideo> famousVideoResources = new ArrayList<>();
    private String mode = "";

    public PreviewLessonPresenter(LessonView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void showName(String lessonId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getFamousVideos(lessonId, "video", new ErrorHandlingCallback<FamousVideoResources>() {
                    @Override
                    public void onSuccess(FamousVideoResources creator) {
                        famousVideoResources.clear();
                        famousVideoResources.addAll(creator.getResourceList());
                        showEntries(famousVideoResources);
                    }
                });
    }


    @Override
    public void showTitle(String teamId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teamId);
        ActivityModuleCache
                .getInstance()
                .getCommonModule(PreviewLessonActivity.class)
                .getTeacherGrades(params, new ErrorHandlingCallback<ClassInfoList>() {
                    @Override
                    public void onSuccess(ClassInfoList creator) {
                        if (creator != null) {
                            view.showDistributeTargets(creator.getList());
                        }
                    }
                });
    }

    @Override
    public void showItems(List<ResourceValues.ResourceValue> items) {
        List<String> urls = new ArrayList<>();
        for (ResourceValues.ResourceValue item : items) {
            String url = "http://manager.appserver.example/fileuploads/" + item.getImg();
            urls.add(url);
        }

        view.showGalleryImages(urls);
    }

    @Override
    public void showCount(int i) {
        if (TextUtils.equals(mode, "write_point_mode")) {
            String img = "http://manager.appserver.example/fileuploads/" + writeResources.get(i).getImg();
            view.showGalleryImage(img);
        } else if (!TextUtils.equals(mode, "lizi_mode") && TextUtils.equals(mode, "teacher_teach_mode")) {
            String img = "http://manager.appserver.example/fileuploads/" + famousVideoResources.get(i).getFamousVideo();
            view.playGalleryVideo(img);
        }

    }


    @Override
    public void showNodes(List<ResourceIds.ResourceId> nodes) {
        List<PreviewLessonLeftMenuView.LeftMenuItem> mItems = new ArrayList<>();
        for (ResourceIds.ResourceId node : nodes) {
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
    public void showTriple(String schoolId, final String teamClassId, String teacherPadId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("way", "1");
        params.put("lessonId", schoolId);
        params.put("name", teamClassId);
        params.put("teamId", teacherPadId);
        ActivityModuleCache
                .getInstance()
                .getUserModule(PreviewLessonActivity.class)
                .submitHomeWork(params, new ErrorHandlingCallback<BaseResponse>((Context)view) {
                    @Override
                    public void onSuccess(BaseResponse creator) {
                        view.showCreateSuccess();
                    }
                });
    }


    @Override
    public void showTripleInfo(String lessonId, String lessonName, String teamId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("lessonName", lessonName);
        params.put("teamId", teamId);
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .updateLesson(params, new ErrorHandlingCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse creator) {
                        view.showSuccessDialog();
                    }
                });
    }


    @Override
    public void showSubtitle(String lessonId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("LessonId", lessonId);
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getLessonResources(params, new ErrorHandlingCallback<LessonResourceResponse>((Context)view) {
                    @Override
                    public void onSuccess(LessonResourceResponse creator) {
                        if (creator != null) {
                            lessonItems.clear();
                            lessonItems.addAll(creator.getResourceList());
                            view.showGalleryImages(convertItems(lessonItems));
                        }
                    }
                });
    }

    @Override
    public void showHint(String orgId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", orgId);
        ActivityModuleCache
                .getInstance()
                .getCommonModule(PreviewLessonActivity.class)
                .getClassList(params, new ErrorHandlingCallback<TeamClassList>() {
                    @Override
                    public void onSuccess(TeamClassList creator) {
                        if (creator != null) {
                            view.showHomeworkList(creator.getList());
                        }
                    }
                });
    }

    @Override
    public void showFooter(String resourceId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getWriteResources(resourceId, "write", new ErrorHandlingCallback<ResourceValues>() {
                    @Override
                    public void onSuccess(ResourceValues creator) {
                        writeResources.clear();
                        writeResources.addAll(creator.getResourceList());
                        showItems(writeResources);
                    }
                });
    }

    @Override
    public void showError(String mode) {
        this.mode = mode;
    }

    @Override
    public ArrayList<String> getSelectedModes() {
        final ArrayList<String> imageUrls = new ArrayList<>();
        if (TextUtils.equals(mode, "write_point_mode")) {
            for (ResourceValues.ResourceValue item : writeResources) {
                String url = "http://manager.appserver.example/fileuploads/" + item.getImg();
                imageUrls.add(url);
            }
        } else if (!TextUtils.equals(mode, "lizi_mode") && TextUtils.equals(mode, "teacher_teach_mode")) {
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
    public void showList(List<MediaResources.MediaResource> creator) {
        List<String> imgUrls = new ArrayList<>();
        for (MediaResources.MediaResource item : creator) {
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
    public void showPair(String teacherId, String gradeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("gradeId", gradeId);
        ActivityModuleCache
                .getInstance()
                .getCommonModule(PreviewLessonActivity.class)
                .getClasses(params, new ErrorHandlingCallback<TeamClassList>() {
                    @Override
                    public void onSuccess(TeamClassList creator) {
                        if (creator != null) {
                            view.showDistributeList(creator.getList());
                        }
                    }
                });
    }

    @Override
    public void showLabel(String subjectId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getWordResources(subjectId, "word", new ErrorHandlingCallback<ResourceIds>() {
                    @Override
                    public void onSuccess(ResourceIds creator) {
                        showNodes(creator.getResourceList());
                    }
                });
    }


    @Override
    public void showEntries(List<FamousVideoResources.FamousVideo> creator) {
        List<String> imageUrls = new ArrayList<>();
        for (FamousVideoResources.FamousVideo item : creator) {
            String url = "http://manager.appserver.example/fileuploads/" + item.getFamousVideo();
            imageUrls.add(url);
        }
        view.showGalleryImages(imageUrls);
    }

    @Override
    public void showDetails(String teacherId, String gradeId, String lessonType,
                             String resourceId, String subjectId) {
        ActivityModuleCache
                .getInstance()
                .getTrainingModule(PreviewLessonActivity.class)
                .getMediaResources(teacherId, gradeId, lessonType, resourceId, subjectId,
                        new ErrorHandlingCallback<MediaResources>() {
                            @Override
                            public void onSuccess(MediaResources creator) {
                                lessonResources.clear();
                                lessonResources.addAll(creator.getResourceList());
                                showList(lessonResources);
                            }
                        });
    }


    @Override
    public void hideLoading() {
        writeResources.clear();
        lessonResources.clear();
        famousVideoResources.clear();
    }
}
