/*
 * Joins BaseApi with the CommonApi of the api package, given by full name because it shares this
 * package's CommonApi name.
 */
package com.norvino.calligraphyroom.api2;

public interface CourseApi extends BaseApi, com.norvino.calligraphyroom.api.CommonApi {
}
