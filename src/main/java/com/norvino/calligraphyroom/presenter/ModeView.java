/*
 * Presenter contract for a lesson's teaching screen. It loads media, write, word, famous-video and
 * lesson resources by lesson id and passes each list to its matching show method. It also loads
 * grades and classes for a teacher, creates homework or distributes the lesson to a team, and
 * switches mode.
 */
package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.ResourceItem;
import com.norvino.calligraphyroom.data.model.FamousVideoResources.FamousVideo;
import com.norvino.calligraphyroom.data.model.MediaResources.MediaResource;
import com.norvino.calligraphyroom.data.model.ResourceIds.ResourceId;
import com.norvino.calligraphyroom.data.model.ResourceValues.ResourceValue;

import java.util.ArrayList;
import java.util.List;

public interface ModeView extends BaseView {
    /**
     * Mode names, implicitly public static final as interface fields, so callers can pass them to
     * setMode instead of literals.
     */
    String WRITE_POINT_MODE = "write_point_mode";
    String LIZI_MODE = "lizi_mode";
    String TEACHER_TEACH_MODE = "teacher_teach_mode";

    void loadMediaResources(String lessonId, String gifId, String videoId, String pngId, String steleId);
    void showMediaResources(List<MediaResource> items);
    void loadFamousVideos(String lessonId);
    void showWriteResources(List<ResourceValue> items);
    void loadGrades(String teacherId);
    void showFamousVideos(List<FamousVideo> items);
    void loadWordResources(String lessonId);
    void showGalleryItem(int position);
    void clearResources();
    void showWordResources(List<ResourceId> items);
    void loadGradeClasses(String teacherId, String gradeId);
    void createHomework(String lessonId, String name, String teamId);
    void distributeLesson(String lessonId, String lessonName, String teamId);

    ArrayList<String> getModeImageUrls();
    void loadLessonResources(String lessonId);
    void loadClasses(String teacherId);

    void loadWriteResources(String lessonId);
    /**
     * This ResourceItem is the one in the data package, not the data.model class that
     * ListPresenter and TemplatePresenter map into.
     */
    List<String> convertItems(List<ResourceItem> items);
    void setMode(String mode);
}
