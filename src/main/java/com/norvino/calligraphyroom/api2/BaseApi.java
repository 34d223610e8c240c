/*
 * Empty interface that the API interfaces in this package extend; it declares no members.
 */
package com.norvino.calligraphyroom.api2;

public interface BaseApi {
}
