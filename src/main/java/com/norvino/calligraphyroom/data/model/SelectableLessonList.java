/*
 * Paged response type for SelectableLesson entries; it adds no members.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.PagedResponse;

public class SelectableLessonList extends PagedResponse<SelectableLesson> {

}
