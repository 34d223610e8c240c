/*
 * An abstract base whose single method supplies the key that lists use to find an item.
 */
package com.norvino.calligraphyroom.data.model;

/**
 * An item a list can find by its id.
 */
public abstract class IdentifiableItem {
    public abstract String getId();
}
