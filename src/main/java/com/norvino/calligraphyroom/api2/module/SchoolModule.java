package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.ResourceApi;
import com.norvino.calligraphyroom.api2.SchoolApi;

/**
 * SchoolApi as ActivityModuleCache hands it out: the requests are ResourceApi's.
 */
public class SchoolModule extends ResourceApi implements SchoolApi {
}
