/*
 * Shows the score, the image of the written character and a comment picked by score band. All
 * three come from the launching intent's extras "value", "originImgUrl" and "word". handleIntent
 * stores the extras and initView fills the views from them, while the retry button just finishes
 * the screen.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class ScoreActivity extends CommonActivity{

	private ImageView wordImage;

	private TextView scoreText;
	private Button retryButton;
	private TextView commentText;
	private String scoreValue, originImgUrl;
	private String wordText;

	// 根据得分显示评语
	private void showScoreComment() {

		// A null score leaves the comment text as the layout set it. A non-numeric string makes
		// Double.valueOf throw NumberFormatException.
		if (null != scoreValue) {
			double score = Double.valueOf(scoreValue);
			// The bands are half-open, so 75 fails score < 60 and the 60 to 70 band, then matches
			// 70 to 80. Only the 90 to 100 band includes its top value. Scores above 100, and NaN,
			// which fails every comparison, fall through to the empty comment.
			if (score < 60) {// 不合格

				commentText.setText("不忍直视啊，还需要多多练习啊！");

			} else if (60 <= score && score < 70) {

				commentText.setText("努力吧，少年，你离得优秀只差练习了！");

			} else if (70 <= score && score < 80) {

				commentText.setText("已经不错了，继续努力啊！");

			} else if (80 <= score && score < 90) {

				commentText.setText("已经很好了，继续保持哦！");

			} else if (90 <= score && score <= 100) {// 优秀

				commentText.setText("哇塞，你好厉害啊，你离书法大家越来越近啦！");

			} else {

				commentText.setText("");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_score;
	}

	@Override
	protected void handleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (null != bundle) {
			scoreValue = bundle.getString("value");
			Log.i("simon", "得分" + scoreValue);
			originImgUrl = bundle.getString("originImgUrl");
			wordText = bundle.getString("word");
		}
	}

	@Override
	protected void initView() {
		wordImage = (ImageView) findViewById(R.id.word_img);

		scoreText = (TextView) findViewById(R.id.score);
		commentText = (TextView) findViewById(R.id.score_comment);
		retryButton = (Button) findViewById(R.id.test_again);
		scoreText.setText(scoreValue);

		// originImgUrl is null when the intent carried no extras bundle.
		ImageLoader.with(this).load(originImgUrl).into(wordImage);

		showScoreComment();
	}

	@Override
	protected void setListener() {
		super.setListener();

		retryButton.setOnClickListener(view -> finish());
	}

	@Override
	public void attachPresenter(BaseView presenter) {

	}

	@Override
	public BaseView createPresenter() {
		return null;
	}
}
