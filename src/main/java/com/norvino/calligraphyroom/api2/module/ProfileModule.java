package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.UserApi;
import com.norvino.calligraphyroom.api2.ProfileApi;

/**
 * ProfileApi as ActivityModuleCache hands it out: the requests are UserApi's.
 */
public class ProfileModule extends UserApi implements ProfileApi {
}
