/*
 * Empty extension of ProgressView that adds no methods.
 */
package com.norvino.calligraphyroom.presenter;

public interface ControlView extends ProgressView {
}
