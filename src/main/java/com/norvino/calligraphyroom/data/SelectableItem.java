/*
 * Entry for a pick list: display text, a key, and a selection flag that starts false and changes
 * only through setSelected.
 */
package com.norvino.calligraphyroom.data;

import java.io.Serializable;

/**
 * <p>描述： 下拉框列表元素</p>
 */
public class SelectableItem implements Serializable {
    private String text;
    private String key;
    /**
     * The setter is named setSelected while the field keeps the "is" prefix.
     */
    private boolean isSelected;

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }
}
