/*
 * Paged response of Member entries that adds one extra string, Sum, with its getter and setter.
 */
package com.norvino.calligraphyroom.data.model;

import com.norvino.calligraphyroom.data.PagedResponse;

public class SumResult extends PagedResponse<Member>  {

   private String Sum;

    public String getSum() {
        return Sum;
    }

    public void setSum(String sum) {
        Sum = sum;
    }
}
