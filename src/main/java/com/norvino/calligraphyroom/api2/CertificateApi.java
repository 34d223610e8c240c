/*
 * Joins the empty BaseApi with ListApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.ListApi;

public interface CertificateApi extends BaseApi, ListApi {
}
