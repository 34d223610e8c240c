/*
 * Paged response type whose items are ClassInfo entries, adding no members.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.PagedResponse;

public class ClassInfoList extends PagedResponse<ClassInfo> {

}
