/*
 * Joins the empty BaseApi with ResourceApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.ResourceApi;

public interface CommentApi extends BaseApi, ResourceApi {
}
