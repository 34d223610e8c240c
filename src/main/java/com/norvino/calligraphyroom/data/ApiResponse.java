package com.norvino.calligraphyroom.data;

/**
 * <p>描述：返回数据多个实体类的，只有状态和提示类，没实体类的</p>
 */
public class ApiResponse extends BaseResponse{

}
