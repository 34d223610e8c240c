package com.norvino.calligraphyroom.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

/**
 * 字的名称二维码扫描学习
 */
public class WordQrCodeScanActivity extends CommonActivity implements QRCodeView.Delegate {

	private QRCodeView scanView;

	@Override
	public void onScanQRCodeSuccess(String result) {
		Log.i("aaaaa", "onScanQRCodeSuccess");
		// A null or empty result stays on this screen, shows a toast, then calls scanView.startSpot().
		if (!TextUtils.isEmpty(result)) {

			ActivityNavigator.openStudy(this, result);
		} else {

			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
			scanView.startSpot();
		}
	}

	@Override
	public void onScanQRCodeOpenCameraError() {

		showToastMessage("打开相机出错");
	}

	@Override
	protected void onDestroy() {
		// Called before super.onDestroy.
		scanView.onDestroy();
		super.onDestroy();

		Log.i("aaaaa", "onDestroy");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// scanView is set in initView. These three calls run in this order on each onStart.
		scanView.startCamera();
		scanView.showScanRect();
		scanView.startSpot();
		Log.i("aaaaa", "onStart");
	}

	@Override
	protected void onStop() {
		scanView.stopCamera();
		super.onStop();

		Log.i("aaaaa", "onStop");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_word_scan;
	}

	@Override
	protected void initView() {

		setTitle("扫一扫");
		// The view is cast to ZXingView and held as QRCodeView. This activity implements
		// QRCodeView.Delegate and is registered with the view here.
		scanView = (ZXingView) findContentView(R.id.zxingview);
		scanView.setDelegate(this);

		Log.i("aaaaa", "initView");
		Log.i("aaaaa", String.valueOf(scanView == null));
	}

	@Override
	public void attachPresenter(BaseView presenter) {

	}

	@Override
	public BaseView createPresenter() {
		return null;
	}
}
