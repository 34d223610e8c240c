/*
 * Subclass of the support FileProvider that adds and overrides nothing.
 */
package com.norvino.calligraphyroom.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
