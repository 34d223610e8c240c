package com.norvino.calligraphyroom.constants;

/**
 * Code 常量
 */
public interface CodeConstants {

    /** code为"0" */
    String CODE_ZERO = "0";

    /** code为"1" */
    String CODE_ONE = "1";
}
