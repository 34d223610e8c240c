/*
 * Joins the empty BaseApi with LearningApi and adds no members of its own.
 */
package com.norvino.calligraphyroom.api2;

import com.norvino.calligraphyroom.api.LearningApi;

public interface TrainingApi extends BaseApi, LearningApi {
}
