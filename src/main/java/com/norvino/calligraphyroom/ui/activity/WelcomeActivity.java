/*
 * Decides which screen comes first. As soon as the activity is created, it opens home if
 * UserSession reports a login, and the login screen otherwise, using ActivityNavigator's AndFinish
 * methods.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.ui.SpecificActivity;

/**
 * 等待页面(也用来检查登陆状态)
 */

public class WelcomeActivity extends SpecificActivity {

	// 倒计时的消息
	private static final int MSG_COUNTDOWN = 1;
	// 倒计时间隔(毫秒)
	private static final int COUNTDOWN_MILLIS = 1000;

	private int countdown = 1;

	private void openNextScreen() {

		if (UserSession.isLoggedIn(this)) {

			ActivityNavigator.openHomeAndFinish(this);
		} else {

			ActivityNavigator.openLoginAndFinish(this);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		openNextScreen();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}

	private Handler countdownHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// A MSG_COUNTDOWN message that finds countdown above 0 decrements it and posts itself
			// again after COUNTDOWN_MILLIS. Starting from 1, the second message finds 0, opens the
			// next screen and removes any pending messages.
			if (msg.what == MSG_COUNTDOWN) {
				if (countdown == 0) {
					openNextScreen();
					countdownHandler.removeMessages(MSG_COUNTDOWN);
					return false;
				}
				countdown--;
				countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_MILLIS);
			}
			return false;
		}
	});
}
