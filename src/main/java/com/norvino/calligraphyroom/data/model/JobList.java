/*
 * Paged response type for ClassJob entries; it adds no members.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.PagedResponse;

public class JobList extends PagedResponse<ClassJob> {

}
