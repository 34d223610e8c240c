package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.AccountApi;
import com.norvino.calligraphyroom.api2.CourseApi;

/**
 * CourseApi as ActivityModuleCache hands it out: the requests are AccountApi's.
 */
public class CourseModule extends AccountApi implements CourseApi {
}
