package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.StudyApi;
import com.norvino.calligraphyroom.api2.FileApi;

/**
 * FileApi as ActivityModuleCache hands it out: the requests are StudyApi's.
 */
public class FileModule extends StudyApi implements FileApi {
}
