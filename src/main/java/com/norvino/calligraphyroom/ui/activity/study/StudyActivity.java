/*
 * Hosts a study screen for one word with four tabs (gif, video, brush and photo), each a fragment
 * placed in the same container and coordinated by a TabManager. The word id is cut from the
 * wordUrl intent extra, the gif tab is selected first, and the word detail is then loaded
 * asynchronously. On success the response is stored and the OnWordLoadedListener registrants are
 * notified. The detail's status then decides which tabs stay visible. Lifecycle callbacks forward
 * pause, resume, back and destroy to the video player library, and the word entity is kept across
 * state saves.
 */
package com.norvino.calligraphyroom.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.MarkerView;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.fragment.StudyBrushFragment;
import com.norvino.calligraphyroom.ui.fragment.StudyFragment;
import com.norvino.calligraphyroom.ui.fragment.StudyGifFragment;
import com.norvino.calligraphyroom.ui.fragment.StudyPhotoFragment;
import com.norvino.calligraphyroom.ui.fragment.StudyVideoFragment;

import java.util.ArrayList;

public class StudyActivity extends CommonActivity<MarkerView> {
    /**
     * Created in initData; addOnWordLoadedListener drops registrations made before that.
     */
    private ArrayList<OnWordLoadedListener> wordLoadedListeners;
    private TabManager tabManager; //tab  选择管理类

    private WordResponse.WordEntity wordEntity = new WordResponse.WordEntity();
    /**
     * Starts as an empty response so getWordDetail can be called before the load finishes.
     */
    private DataResponse wordData = new DataResponse();

    private MarkerView studyPresenter;
    private FrameLayout gifContainer;//tab 的gif 容器
    private FrameLayout videoContainer;//tab 的video 容器
    private FrameLayout brushContainer;//tab 的brush 容器
    private FrameLayout photoContainer;//tab 的photo 容器
    private StudyFragment gifFragment;    //Gif fragment
    private StudyFragment videoFragment;
    private StudyFragment brushFragment;
    private StudyFragment photoFragment;
    private String wordUrl;
    /**
     * Server root passed, with category and word id, to loadWordDetail.
     */
    private final String baseUrl = "http://203.0.113.10:8084/";
    String category = "";
    private String wordId = "";

    private void notifyWordLoaded() {
        // Called only from the load callback after wordData has been replaced, so listeners read
        // the new detail through the getters.
        for (OnWordLoadedListener listener : wordLoadedListeners) {
            listener.onWordLoaded();
        }
    }

    private void updateTabVisibility() {
        // A status of "1" hides the gif and photo tabs and switches to video, and "0" shows them
        // again. Any other value, including null, leaves visibility unchanged.
        String status = getWordDetail().getStatus();
        if ("1".equals(status)) {//1  视频
            gifContainer.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
            tabManager.selectTab(TabManager.KEY_VIDEO);
        } else if ("0".equals(status)) {//0  gif
            gifContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The wordUrl extra must be present, since contains is called on it directly.
        wordUrl = intent.getStringExtra("wordUrl");
        if (wordUrl.contains("HardPen")) {
            category = "HardPen";
        } else {
            category = "HardPen";
        }
        // The id is the text between the first and any second '=', so "...?id=42" gives "42". With
        // no '=' in the URL, wordId stays empty.
        String[] split = wordUrl.split("=");
        if (split.length >= 2) {
            wordId = split[1];
        }
    }

    @Override
    protected void initView() {
        setTitle("学习");
        gifContainer = (FrameLayout) findViewById(R.id.item_gif);
        videoContainer = (FrameLayout) findViewById(R.id.item_video);
        brushContainer = (FrameLayout) findViewById(R.id.item_brush);
        photoContainer = (FrameLayout) findViewById(R.id.item_photo);
    }

    @Override
    protected void initData() {
        wordEntity = new WordResponse.WordEntity();
        // Must be created before addOnWordLoadedListener is called, or that registration is
        // dropped.
        wordLoadedListeners = new ArrayList<>();
        gifFragment = StudyGifFragment.getInstance();
        videoFragment = StudyVideoFragment.getInstance();
        brushFragment = StudyBrushFragment.getInstance();
        photoFragment = StudyPhotoFragment.getInstance();
        tabManager = new TabManager();
        // Each build registers tabManager as the item's observer and wires the tab view's click;
        // addTab below then puts it in the list the manager walks on every change.
        final TabItem gifItem = new TabItem.Builder()
                .setManager(tabManager)
                .setActivity(this)
                .setFragment(gifFragment)
                .setContainerId(R.id.activity_study_content)
                .setStatusKey(TabManager.KEY_GIF)
                .setTabView(gifContainer)
                .build();

        final TabItem videoItem = new TabItem.Builder()
                .setManager(tabManager)
                .setActivity(this)
                .setFragment(videoFragment)
                .setContainerId(R.id.activity_study_content)
                .setStatusKey(TabManager.KEY_VIDEO)
                .setTabView(videoContainer)
                .build();

        final TabItem brushItem = new TabItem.Builder()
                .setManager(tabManager)
                .setActivity(this)
                .setFragment(brushFragment)
                .setContainerId(R.id.activity_study_content)
                .setStatusKey(TabManager.KEY_BRUSH)
                .setTabView(brushContainer)
                .build();

        final TabItem photoItem = new TabItem.Builder()
                .setManager(tabManager)
                .setActivity(this)
                .setFragment(photoFragment)
                .setContainerId(R.id.activity_study_content)
                .setStatusKey(TabManager.KEY_PHOTO)
                .setTabView(photoContainer)
                .build();

        tabManager.addTab(gifItem);
        tabManager.addTab(videoItem);
        tabManager.addTab(brushItem);
        tabManager.addTab(photoItem);
        // Selecting gif makes the manager deselect the other tabs, and shows the gif fragment
        // before any data has arrived.
        tabManager.selectTab(TabManager.KEY_GIF);

        // The order in onSuccess matters: the listeners and updateTabVisibility both read
        // wordData, which must be stored first.
        ActivityModuleCache.getInstance().
                getFileModule(StudyActivity.class).
                loadWordDetail(baseUrl, category, wordId, new ErrorHandlingCallback<DataResponse>(this) {

                            @Override
                            public void onSuccess(DataResponse data) {
                                StudyActivity.this.setWordData(data);
                                notifyWordLoaded();
                                updateTabVisibility();
                            }
                        }
                );
    }

    public interface OnWordLoadedListener {
        void onWordLoaded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        studyPresenter = (MarkerView) presenter;
    }

    @Override
    public MarkerView getPresenter() {
        return null;
    }

    public WordResponse.WordEntity getWordEntity() {
        return this.wordEntity;
    }

    public DataResponse getWordData() {
        return this.wordData;
    }

    public DataResponse.VideoInfo getWordDetail() {
        DataResponse.VideoInfo videoInfo = this.wordData.getData();
        // Substitutes an empty VideoInfo when the response has no data, so callers never get null
        // from here.
        if (videoInfo == null) {//避免返回空
            videoInfo = new DataResponse.VideoInfo();
        }
        return videoInfo;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordData(DataResponse data) {
        this.wordData = data;
    }

    public void setWordEntity(WordResponse.WordEntity data) {
        this.wordEntity = data;
    }

    public void addOnWordLoadedListener(OnWordLoadedListener listener) {
        // Registration is ignored before initData creates the list, and for a listener already
        // present.
        if (wordLoadedListeners != null && !wordLoadedListeners.contains(listener)) {
            wordLoadedListeners.add(listener);
        }
    }

    @Override
    public void onBackPressed() {
        // If the player library leaves full-screen for this press, the press is consumed and the
        // activity stays open.
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("aaaaa", "试图对牙齿提女童有销毁了");
        // Releases every video player held by the library once the screen is gone.
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses library playback along with the activity; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the entity stored under the same "wordEntity" key that onSaveInstanceState
            // writes.
            wordEntity = (WordResponse.WordEntity) savedInstanceState.getSerializable("wordEntity");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("wordEntity", wordEntity);
        }
    }
}
