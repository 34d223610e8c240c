/*
 * A Serializable title and url pair with getters only. The url is returned exactly as the reply
 * gives it.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * One entry of the calligraphy-knowledge (书法常识) list: its title and the page it opens.
 */
public class TypeFaceItem implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
