/*
 * Joins the empty BaseApi with MediaApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.MediaApi;

public interface UserApi extends BaseApi, MediaApi {
}
