/*
 * Listener that sends the user to the home screen through ActivityNavigator.openHome as soon as a
 * context is ready.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;

public class CleanupTask implements ContextListener {

    @Override
    public void onContextReady(Context context) {
        ActivityNavigator.openHome(context);
    }

}
