package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.ResourceItem;
import com.norvino.calligraphyroom.data.model.FamousVideoResources.FamousVideo;
import com.norvino.calligraphyroom.data.model.MediaResources.MediaResource;
import com.norvino.calligraphyroom.data.model.ResourceIds.ResourceId;
import com.norvino.calligraphyroom.data.model.ResourceValues.ResourceValue;

import java.util.ArrayList;
import java.util.List;

/**
 * View for a resource screen with several display modes. It lists media, resource values, resource
 * ids and videos.
 */
public interface ModeView extends BaseView {
    /**
     * Mode keys are plain strings, so changing a value changes every place that compares against
     * it.
     */
    String WRITE_POINT_MODE = "write_point_mode";
    String LIZI_MODE = "lizi_mode";
    String TEACHER_TEACH_MODE = "teacher_teach_mode";

    void showDetails(String name, String title, String subtitle, String hint, String remark);
    void showList(List<MediaResource> items);
    void showName(String name);
    void showItems(List<ResourceValue> items);
    void showTitle(String title);
    void showEntries(List<FamousVideo> items);
    void showLabel(String text);
    void showCount(int count);
    void hideLoading();
    void showNodes(List<ResourceId> items);
    void showPair(String left, String right);
    void showTriple(String top, String middle, String footer);
    void showTripleInfo(String top, String middle, String footer);

    ArrayList<String> getSelectedModes();
    void showSubtitle(String title);
    void showHint(String footer);

    void showFooter(String footer);
    /**
     * Maps the ResourceItem from the data package, not the data.model ResourceItem used by the
     * presenters.
     */
    List<String> convertItems(List<ResourceItem> items);
    void showError(String error);
}
