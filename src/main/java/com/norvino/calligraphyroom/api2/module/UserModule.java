package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.HomeWorkApi;
import com.norvino.calligraphyroom.api2.UserApi;

/**
 * UserApi as ActivityModuleCache hands it out: the requests are HomeWorkApi's.
 */
public class UserModule extends HomeWorkApi implements UserApi {
}
