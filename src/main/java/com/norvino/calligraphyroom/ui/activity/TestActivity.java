/*
 * Opens a screen with the activity_test layout, whose only action launches PrimaryLessonActivity.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.activity.course.PrimaryLessonActivity;

public class TestActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}

	/**
	 * The method is public, returns void and takes a View, which is the form Android needs for a
	 * handler named by a layout's android:onClick.
	 */
	public void toPrimaryLesson(View view) {
		startActivity(new Intent(this, PrimaryLessonActivity.class));
	}
}
