/*
 * Shows a list of media URLs in a swipeable full-screen pager and plays the video on the current
 * page. handleIntent reads the URLs and the start position. initData fills the adapter and starts
 * playback there, and the page listener keeps currentPosition in step. finish always returns that
 * position, and the lifecycle overrides pause, resume and release the shared player.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.ui.adpter.LessonPreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LessonFullScreenActivity extends SpecificActivity {

    private ViewPager viewPager;
    private LessonPreviewAdapter previewAdapter;
    private int currentPosition;
    private List<String> urls = new ArrayList<>();

    /**
     * Every way out, whether back press or a direct finish, returns RESULT_OK with the last viewed
     * page, so the caller can restore its selection.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("currentCheckedPosition", currentPosition);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * While the player is in window full screen, the back press only leaves that mode and finish
     * is not reached.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all players on destroy stops playback that would otherwise outlive this
        // screen.
        GSYVideoView.releaseAllVideos();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the shared player stops and continues together with
        // the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        previewAdapter = new LessonPreviewAdapter(this);
        viewPager.setAdapter(previewAdapter);
    }

    @Override
    protected void initData() {
        // Media is set before the pager moves so the target page exists. For example, three URLs
        // and position 2 show and play the third item.
        previewAdapter.setMedia(urls);
        viewPager.setCurrentItem(currentPosition, true);
        previewAdapter.playVideoAt(currentPosition);
    }

    @Override
    protected void setListener() {
        super.setListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentPosition in step here is what finish reports back.
                previewAdapter.playVideoAt(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        ArrayList<String> list = intent.getStringArrayListExtra("urls");
        // Without the urls extra the list stays empty; a missing position defaults to 0.
        if (list != null) {
            urls.addAll(list);
        }
        currentPosition = intent.getIntExtra("currentCheckedPosition", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_full;
    }
}
