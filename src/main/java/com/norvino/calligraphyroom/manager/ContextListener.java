/*
 * Declares a callback that receives a Context once it is ready.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;

public interface ContextListener {

    public void onContextReady(Context context);

}
