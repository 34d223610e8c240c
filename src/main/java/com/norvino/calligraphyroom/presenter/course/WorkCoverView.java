/*
 * Adds to ModeView a method that turns cover resource entries into image URL strings.
 */
package com.norvino.calligraphyroom.presenter.course;

import com.norvino.calligraphyroom.data.model.CoverResources;
import com.norvino.calligraphyroom.presenter.ModeView;

import java.util.List;

public interface WorkCoverView extends ModeView {
    List<String> buildCoverUrls(List<CoverResources.CoverResource> cardResources);
}
