/*
 * Joins the empty BaseApi with ContentApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.ContentApi;

public interface CommonApi extends BaseApi, ContentApi {
}
