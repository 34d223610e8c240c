/*
 * Serializable record for one example entry: an id, an egActive value and a caption, all strings.
 * None is annotated, so when read through ExampleListResponse the keys follow the field names
 * under Gson's default naming.
 */
package com.norvino.calligraphyroom.data;

import java.io.Serializable;

public class ExampleItem implements Serializable {
    private String id;
    private String egActive;
    private String egCaption;

    public String getEgActive() {
        return egActive;
    }

    public String getEgCaption() {
        return egCaption;
    }

    public String getId() {
        return id;
    }

    public void setEgActive(String egActive) {
        this.egActive = egActive;
    }

    public void setEgCaption(String egCaption) {
        this.egCaption = egCaption;
    }

    public void setId(String id) {
        this.id = id;
    }
}
