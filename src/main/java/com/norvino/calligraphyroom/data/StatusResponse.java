package com.norvino.calligraphyroom.data;

/**
 * <p>描述：只有状态和提示信息 </p>
 */
public class StatusResponse extends BaseResponse {
}
