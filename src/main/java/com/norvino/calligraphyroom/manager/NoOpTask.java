/*
 * Listener whose onContextReady does nothing, for callers that need a ContextListener but no
 * action.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;

public class NoOpTask implements ContextListener {
    @Override
    public void onContextReady(Context context) { }
}
