/*
 * Declares an empty class with no fields or methods.
 */
package com.norvino.calligraphyroom.presenter2;

public class Placeholder {
}
