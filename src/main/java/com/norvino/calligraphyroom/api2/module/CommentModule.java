package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.HardPenApi;
import com.norvino.calligraphyroom.api2.CommentApi;

/**
 * CommentApi as ActivityModuleCache hands it out: the requests are HardPenApi's.
 */
public class CommentModule extends HardPenApi implements CommentApi {
}
