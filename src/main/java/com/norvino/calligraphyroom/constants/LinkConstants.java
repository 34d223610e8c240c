/*
 * Holds the user agreement and disclaimer page URLs and two plain int constants.
 */
package com.norvino.calligraphyroom.constants;

public interface LinkConstants {

    /** 用户协议 */
    String USER_AGREEMENT_URL = "http://app-host.example/YHXY.html";

    /** 免责声明 */
    String DISCLAIMER_URL = "http://app-host.example/MZSM.html";

    int VALUE_ONE = 1;
    int VALUE_TWO = 2;

}
