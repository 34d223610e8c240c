/*
 * Keeps one ContextListener in a singleton, so code that sets it and code that later fetches it
 * share the same slot.
 */
package com.norvino.calligraphyroom.manager;

/**
 * 持有 ContextListener 的单例
 */
public class ListenerManager {
    private ContextListener listener;

    /**
     * The holder class is initialized on the first getInstance call, which the JVM makes
     * thread-safe.
     */
    public static class InstanceHolder {
        private static ListenerManager instance = new ListenerManager();
    }

    public static ListenerManager getInstance() {
        return InstanceHolder.instance;
    }

    private ListenerManager() {

    }

    /**
     * Replaces any earlier listener; getListener returns null until this has been called.
     */
    public void setListener(ContextListener listener) {
        this.listener = listener;
    }

    public ContextListener getListener() {
        return listener;
    }

}
