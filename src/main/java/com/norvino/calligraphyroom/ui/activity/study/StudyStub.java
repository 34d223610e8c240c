/*
 * Empty placeholder class with no members or behavior.
 */
package com.norvino.calligraphyroom.ui.activity.study;

public class StudyStub {
}
