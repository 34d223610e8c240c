/*
 * Joins the empty BaseApi with ExtendedApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.ExtendedApi;

public interface SchoolApi extends BaseApi, ExtendedApi {
}
