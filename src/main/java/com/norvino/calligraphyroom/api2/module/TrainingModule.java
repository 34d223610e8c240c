package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.LessonApi;
import com.norvino.calligraphyroom.api2.TrainingApi;

/**
 * TrainingApi as ActivityModuleCache hands it out: the requests are LessonApi's.
 */
public class TrainingModule extends LessonApi implements TrainingApi {
}
