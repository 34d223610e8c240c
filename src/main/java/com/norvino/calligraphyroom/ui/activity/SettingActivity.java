/*
 * Runs the settings screen as a drawer activity. A left-menu choice either swaps a fragment into
 * R.id.setting_content and sets a matching title, or hands the action to the presenter, which
 * createPresenter builds as a SettingPresenter. The fragments are created once in initData and
 * reused by every show method. A footer with a quit-login button is added to the menu, and the
 * title's left margin follows the drawer as it slides. Activity results go to the presenter, and
 * down touches go to a registered keyboard handler.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.api2.TouchHandler;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.imagecache.ImageCacheManager;
import com.norvino.calligraphyroom.manager.CacheUtils;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.presenter.SubjectView;
import com.norvino.calligraphyroom.presenter2.SettingPresenter;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.fragment.AboutUsFragment;
import com.norvino.calligraphyroom.ui.fragment.PrivacyFragment;
import com.norvino.calligraphyroom.ui.fragment.PwModifyFragment;
import com.norvino.calligraphyroom.ui.fragment.UpdateApkFragment;
import com.norvino.calligraphyroom.ui.fragment.UserAgreeFragment;
import com.norvino.calligraphyroom.ui.fragment.UserInfoFragment;
import com.norvino.calligraphyroom.view.SettingView;

/**
 * 用于【设置】
 */
public class SettingActivity extends BaseDrawerActivity<SubjectView> implements SettingView {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private Button saveButton;

	private UserInfoFragment userInfoFragment;
	private PwModifyFragment pwModifyFragment;

	private UserAgreeFragment userAgreeFragment;

	private PrivacyFragment privacyFragment;

	private AboutUsFragment aboutUsFragment;

	private UpdateApkFragment updateApkFragment;

	/**
	 * Set from outside through setOnHideKeyboardListener. It stays null until then, and
	 * dispatchTouchEvent skips it while it is null.
	 */
	private TouchHandler hideKeyboardListener;

	private void showAboutUs() {
		// Each fragment is shown in the same container under its own tag. The fragment fields stay
		// null until initData has run.
		showFragment(aboutUsFragment, R.id.setting_content, "aboutus");
		setTitle("关于我们");
	}

	private void showPrivacy() {
		showFragment(privacyFragment, R.id.setting_content, "privacy");
		setTitle("隐私政策");
	}

	private void showPwModify() {
		showFragment(pwModifyFragment, R.id.setting_content, "pwmodify");
		setTitle("修改密码");
	}

	private void showUserAgree() {
		showFragment(userAgreeFragment, R.id.setting_content, "userAgree");
		setTitle("用户协议");
	}

	private void showUserInfo() {
		showFragment(userInfoFragment, R.id.setting_content, "userinfo");
		setTitle("个人资料");
	}

	private void logout() {
		((SubjectView) presenter).logout();
	}

	private void showUpdate() {
		showFragment(updateApkFragment, R.id.setting_content, "update");
		setTitle("版本更新");
	}

	private void clearCache(int position) {
		// Both caches are cleared before the size is read, so the label shows the size left after
		// clearing. If reading the size throws, the label falls back to the text with no size.
		CacheUtils.clearCache(this);
		ImageCacheManager.getInstance().deleteImageCache();
		SelectableItem clearCache = new SelectableItem();
		try {
			clearCache.setText(String.format("清除缓存(%s)", CacheUtils.getCacheSize(this)));
		} catch (Exception e) {
			clearCache.setText("清除缓存");
		}
		// position is the menu index that was tapped, 4, so the rebuilt label replaces that same
		// menu entry.
		updateMenuItem(clearCache, position);
	}

	@Override
	protected void initToolbarContent() {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.navi_footer_quitlogin, null);
		// The footer's quit button logs out through the presenter, the same as menu index 5.
		view.findViewById(R.id.quit_login).setOnClickListener(v -> {
			((SubjectView) presenter).logout();
		});
		leftMenuList.addFooterView(view);
	}

	@Override
	protected void onDrawerSlideOffset(View drawerView, float slideOffset) {

		// Integer math: a drawer width of 300 at offset 0.5 gives 150 / 2 = 75, plus x406. At
		// offset 0 this equals the margin set in initView.
		int left = (int) (getDrawerContentWidth() * slideOffset) / 2 + (int) getResources().getDimension(R.dimen.x406);
		setTitleMargin(left);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN reaches the handler, which gives one call per gesture. Every event,
		// down included, still goes to super, so views keep receiving their touches.
		if (null != hideKeyboardListener) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				hideKeyboardListener.handleTouch(ev);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMenuItemSelected(int index) {

		// Menu order: 0 user agreement, 1 privacy, 2 about us, 3 presenter checkForUpdate, 4 clear
		// cache, 5 logout. Any other index only shows a toast.
		switch (index) {

			case 0:

				showUserAgree();
				break;

			case 1:

				showPrivacy();
				break;

			case 2:

				showAboutUs();
				break;

			case 3:

				((SubjectView) presenter).checkForUpdate();
				break;

			case 4:

				clearCache(index);
				break;

			case 5:

				logout();

				break;

			default:

				showToastMessage("没有哪一项被选中");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void initView() {
		super.initView();

		setToolbarColor(R.color.title_common_bg);
		// x406 is the base title margin, and onDrawerSlideOffset adds half of the drawer's visible
		// width to it.
		setTitleMargin((int) getResources().getDimension(R.dimen.x406));

		// 旧密码
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd);
		// 新密码
		newPwdEdit = (EditText) findViewById(R.id.new_pwd);
		// 确认密码
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd);
		// 保存
		saveButton = (Button) findViewById(R.id.save);
	}

	@Override
	protected void initData() {

		// Each fragment comes from getInstance here, so the show methods must run after initData.
		userInfoFragment = UserInfoFragment.getInstance();

		pwModifyFragment = PwModifyFragment.getInstance();

		userAgreeFragment = UserAgreeFragment.getInstance();

		privacyFragment = PrivacyFragment.getInstance();

		aboutUsFragment = AboutUsFragment.getInstance();

		updateApkFragment = UpdateApkFragment.getInstance();

	}

	@Override
	protected void setListener() {
		super.setListener();

	}

	@Override
	protected String getNaviTitle() {

		return "设置";
	}

	@Override
	public SubjectView createPresenter() {

		return new SettingPresenter(this);
	}

	@Override
	public void setPresenter(BaseView presenter) {

		// Stored through the ProgressView type, while each presenter call in this class casts it
		// to SubjectView, the type that createPresenter returns.
		this.presenter = (ProgressView) presenter;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, then the same request code, result code and data are passed to the
		// presenter.
		super.onActivityResult(requestCode, resultCode, data);

		((SubjectView) presenter).onActivityResult(requestCode, resultCode, data);
	}

	public void setOnHideKeyboardListener(TouchHandler listener) {

		this.hideKeyboardListener = listener;
	}
}
