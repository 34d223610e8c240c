/*
 * Shows four word images that each open the typeface screen for their own word type when tapped.
 * initView looks the images up and, on tablets only, overwrites some of their side margins from
 * dimension resources. setListener then gives each image a click listener that passes its REQ_
 * code to ActivityNavigator.openTypeFaceByWordType. No presenter is involved: getPresenter returns
 * null and attachPresenter does nothing.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.ScreenUtils;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class WordSortActivity extends CommonActivity {

  /**
   * Distinct word-type codes 100 to 103, one per image, handed to openTypeFaceByWordType by the
   * click listeners.
   */
  public static final int REQ_OU = 100;
  public static final int REQ_YAN = 101;
  public static final int REQ_LIU = 102;
  public static final int REQ_ZHAO = 103;

  private ImageView                         wordZhao;
  private ImageView                         wordOu;
  private ImageView                         wordYan;
  private ImageView                         wordLiu;

  @Override public BaseView getPresenter() {
    return null;
  }

  @Override public void attachPresenter(BaseView baseView) {

  }

  @Override protected int getLayoutId() {
    return R.layout.activity_word_library;
  }

  // Moves the four word images closer together on screens that need it
  private void adjustImageMarginsForTablet() {
    if (ScreenUtils.isTablet(this)) {
      FrameLayout.LayoutParams ouParams =
          (FrameLayout.LayoutParams) wordOu.getLayoutParams();
      FrameLayout.LayoutParams yanParams =
          (FrameLayout.LayoutParams) wordYan.getLayoutParams();
      FrameLayout.LayoutParams liuParams =
          (FrameLayout.LayoutParams) wordLiu.getLayoutParams();
      FrameLayout.LayoutParams zhaoParams =
          (FrameLayout.LayoutParams) wordZhao.getLayoutParams();
      // Ou and Liu take the x382 value, as a left and a right margin respectively, while Yan and
      // Zhao both take x492 as a left margin. getDimension gives pixels as a float and the cast
      // drops the fraction, so 38.7 becomes 38.
      ouParams.leftMargin = (int) getResources().getDimension(R.dimen.x382);
      yanParams.leftMargin = (int) getResources().getDimension(R.dimen.x492);
      liuParams.rightMargin = (int) getResources().getDimension(R.dimen.x382);
      zhaoParams.leftMargin = (int) getResources().getDimension(R.dimen.x492);
    }
  }

  @Override
  protected void initView() {
    // trim removes leading and trailing whitespace from the string resource before it becomes the
    // title.
    setTitle(getString(R.string.primary_version_single_line).trim());

    wordYan = (ImageView) findViewById(R.id.word_yan);
    wordOu = (ImageView) findViewById(R.id.word_ou);
    wordLiu = (ImageView) findViewById(R.id.word_liu);
    wordZhao = (ImageView) findViewById(R.id.word_zhao);
    // Has to follow the four lookups, since it reads each image's layout params.
    adjustImageMarginsForTablet();
  }

  /**
   * The listeners dereference the image fields, so this relies on initView having assigned them
   * first.
   */
  @Override protected void setListener() {
    super.setListener();
    wordOu.setOnClickListener(
        v -> ActivityNavigator.openTypeFaceByWordType(WordSortActivity.this, REQ_OU));

    wordYan.setOnClickListener(
        v -> ActivityNavigator.openTypeFaceByWordType(WordSortActivity.this, REQ_YAN));

    wordLiu.setOnClickListener(
        v -> ActivityNavigator.openTypeFaceByWordType(WordSortActivity.this, REQ_LIU));
    wordZhao.setOnClickListener(
        v -> ActivityNavigator.openTypeFaceByWordType(WordSortActivity.this, REQ_ZHAO));
  }
}
