/*
 * Paged response whose entries arrive as ExampleItem objects under the "Info" key, kept apart from
 * the inherited list field.
 */
package com.norvino.calligraphyroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExampleListResponse extends PagedResponse {

    @SerializedName("Info")
    private List<ExampleItem> info;

    public List<ExampleItem> getInfo() {
        return info;
    }

    public void setInfo(List<ExampleItem> info) {
        this.info = info;
    }
}
