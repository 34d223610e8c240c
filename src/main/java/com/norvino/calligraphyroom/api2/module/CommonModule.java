package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.ClassListApi;
import com.norvino.calligraphyroom.api2.CommonApi;

/**
 * CommonApi as ActivityModuleCache hands it out: the requests are ClassListApi's.
 */
public class CommonModule extends ClassListApi implements CommonApi {
}
