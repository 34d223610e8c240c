/*
 * Abstract source of views by position that notifies java.util.Observable observers when its data
 * changes.
 */
package com.norvino.calligraphyroom.custom;

import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;

public abstract class ObservableItemAdapter extends Observable {

    protected int presetCount;

    public void setPresetCount(int presetCount) {
        this.presetCount = presetCount;
    }

    public abstract View createView(int position, ViewGroup parent);

    public void notifyChanged() {
        // notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }

    public abstract int getCount();
}
