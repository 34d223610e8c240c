/*
 * Joins the empty BaseApi with DownloadApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.DownloadApi;

public interface FileApi extends BaseApi, DownloadApi {
}
