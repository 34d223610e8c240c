// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer): the player's controls (start/pause,
// back, fullscreen) over a text showing what is played and its state, and the window fullscreen
// mode, which lays a copy of the player over the whole activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    private static final int FULLSCREEN_ID = View.generateViewId();

    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mStateTextView;
    protected boolean mIfCurrentIsFullscreen;
    private GSYBaseVideoPlayer mOriginPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        initControls(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    private void initControls(Context context) {
        setBackgroundColor(Color.BLACK);
        mStateTextView = new TextView(context);
        mStateTextView.setTextColor(Color.WHITE);
        mStateTextView.setGravity(Gravity.CENTER);
        addView(mStateTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = addButton(context, android.R.drawable.ic_media_play, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mBackButton = addButton(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mFullscreenButton = addButton(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        onStateChanged(mCurrentState);
    }

    private ImageView addButton(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                GSYVideoManager.instance().setCurrentPlayer(this);
                onVideoResume();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                startPlayLogic();
        }
    }

    @Override
    protected void onStateChanged(int state) {
        if (mStateTextView == null) {
            return;
        }
        String text;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                text = "加载中";
                break;
            case CURRENT_STATE_PLAYING:
                text = "播放中";
                break;
            case CURRENT_STATE_PAUSE:
                text = "已暂停";
                break;
            case CURRENT_STATE_ERROR:
                text = "播放出错";
                break;
            default:
                text = "未播放";
        }
        String name = !TextUtils.isEmpty(mTitle) ? mTitle : mUrl;
        mStateTextView.setText(name == null ? text : name + "\n" + text);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Lays a copy of this player, in the same state, over the whole activity; actionBar and
     * statusBar say whether to hide the action bar and the status bar meanwhile.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mOriginPlayer = this;
        full.mHidActionBar = actionBar;
        full.mHidStatusBar = statusBar;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mCachePath = mCachePath;
        full.mMapHeadData = mMapHeadData;
        full.mSpeed = mSpeed;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.setStateAndUi(mCurrentState);
        full.getFullscreenButton().setOnClickListener(v -> backFromWindowFull(activity));
        full.getBackButton().setOnClickListener(v -> backFromWindowFull(activity));
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(full);
        }
        showBars(activity, actionBar, statusBar, false);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves window fullscreen if the activity shows it; returns whether it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = findActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (!(view instanceof GSYBaseVideoPlayer)) {
            return false;
        }
        GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) view;
        GSYBaseVideoPlayer origin = full.mOriginPlayer;
        content.removeView(full);
        showBars(activity, full.mHidActionBar, full.mHidStatusBar, true);
        if (origin != null) {
            origin.mSpeed = full.mSpeed;
            origin.setStateAndUi(full.mCurrentState);
            if (GSYVideoManager.instance().getCurrentPlayer() == full) {
                GSYVideoManager.instance().setCurrentPlayer(origin);
            }
            if (origin.mVideoAllCallBack != null) {
                origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
            }
        }
        return true;
    }

    private static void showBars(Activity activity, boolean actionBar, boolean statusBar, boolean show) {
        if (actionBar) {
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                if (show) {
                    ((AppCompatActivity) activity).getSupportActionBar().show();
                } else {
                    ((AppCompatActivity) activity).getSupportActionBar().hide();
                }
            } else if (activity.getActionBar() != null) {
                if (show) {
                    activity.getActionBar().show();
                } else {
                    activity.getActionBar().hide();
                }
            }
        }
        if (statusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
