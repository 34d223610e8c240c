/*
 * Shows one of four lesson panes in a shared frame: the gif pane, a video, the beitie pane, and
 * the brush pane with a drawing pad. A row of four icon buttons switches between them. init builds
 * the frame and buttons, wires the listeners and opens the gif pane; setUrls then fills the map of
 * four addresses and prepares the video. Each show method hides the other panes, gives the active
 * button its plain icon and the others their "_open" icons, loads its address and pauses the
 * video. The video pane is the exception: it starts playback of whatever prepareVideo set up. The
 * drawing pad comes from outside, is cleared on each switch and is shown only in the brush pane.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.VideoCallback;
import com.norvino.calligraphyroom.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonDetailLiziContentView extends LinearLayout {

    private ImageView eyeButton,beitieButton,brushButton;
    private ImageView videoButton,gifImage,beitieImage,brushImage,clearButton;
    private MokeVideoPlayer videoPlayer;
    /**
     * Holds the four addresses under the keys below. Every constructor seeds each key with an
     * empty string before init, so lookups in the show methods never yield null, even before
     * setUrls runs.
     */
    private Map<String,String> urls = new HashMap<>();
    private final String gifKey = "gif_url";
    private final String videoKey = "video_url";
    private final String beitieKey = "beitie_url";
    private final String brushKey = "brush_url";
    /**
     * May be null: the attribute constructors leave it unset until setSignaturePad, and every use
     * checks for null first.
     */
    private SignaturePad signaturePad;


    /**
     * The pad is stored before init so that the showGif call at the end of init can already clear
     * and hide it.
     */
    public LessonDetailLiziContentView(Context context, SignaturePad signaturePad) {
        super(context);
        urls.put(gifKey,"");
        urls.put(videoKey,"");
        urls.put(beitieKey,"");
        urls.put(brushKey,"");
        this.signaturePad = signaturePad;
        init();

    }
    public LessonDetailLiziContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        urls.put(gifKey,"");
        urls.put(videoKey,"");
        urls.put(beitieKey,"");
        urls.put(brushKey,"");
        init();

    }

    public LessonDetailLiziContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        urls.put(gifKey,"");
        urls.put(videoKey,"");
        urls.put(beitieKey,"");
        urls.put(brushKey,"");
        init();
    }


    public void setSignaturePad(SignaturePad s){
        signaturePad = s;
    }

    /**
     * Loads a still image and serves both the beitie and brush panes. The gif pane goes through
     * loadGif, which asks the loader for an animated image instead.
     */
    private void loadBrush(String url, ImageView image){
        ImageLoader.with(getContext()).load(url).into(image);
    }

    private void loadGif(String url, ImageView image){
        ImageLoader.with(getContext()).asGif().load(url).into(image);
    }
    private void showBeitie(){
        if (signaturePad!=null)
        {
            signaturePad.clear();
            signaturePad.setVisibility(View.GONE);
        }
        gifImage.setVisibility(View.GONE);
        beitieImage.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        brushImage.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        eyeButton.setImageResource(R.mipmap.icon_lesson_eye_open);
        videoButton.setImageResource(R.mipmap.icon_lesson_video_open);
        brushButton.setImageResource(R.mipmap.icon_lesson_brush_open);
        beitieButton.setImageResource(R.mipmap.icon_lesson_beitie);

        // The address is read at switch time, so a later setUrls takes effect the next time this
        // pane is opened.
        loadBrush(urls.get(beitieKey),beitieImage);
        // Playback is paused rather than released, so the source set by prepareVideo stays in
        // place for a later showVideo.
        pauseVideo();
    }

    /**
     * This is the only pane that shows the pad and the clear button. The pad is cleared first so
     * strokes from an earlier visit do not carry over.
     */
    private void showBrush(){
        if (signaturePad!=null)
        {
            signaturePad.clear();
            signaturePad.setVisibility(View.VISIBLE);
        }

        gifImage.setVisibility(View.GONE);
        beitieImage.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
        brushImage.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);

        eyeButton.setImageResource(R.mipmap.icon_lesson_eye_open);
        videoButton.setImageResource(R.mipmap.icon_lesson_video_open);
        brushButton.setImageResource(R.mipmap.icon_lesson_brush);
        beitieButton.setImageResource(R.mipmap.icon_lesson_beitie_open);

        loadBrush(urls.get(brushKey),brushImage);
        pauseVideo();

    }



    private void showGif(){
        if (signaturePad!=null)
        {
            signaturePad.clear();
            signaturePad.setVisibility(View.GONE);
        }
        gifImage.setVisibility(View.VISIBLE);
        beitieImage.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
        brushImage.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);

        eyeButton.setImageResource(R.mipmap.icon_lesson_eye);
        videoButton.setImageResource(R.mipmap.icon_lesson_video_open);
        brushButton.setImageResource(R.mipmap.icon_lesson_brush_open);
        beitieButton.setImageResource(R.mipmap.icon_lesson_beitie_open);
        loadGif(urls.get(gifKey),gifImage);
        pauseVideo();


    }

    private void showVideo(){
        if (signaturePad!=null)
        {
            signaturePad.clear();
            signaturePad.setVisibility(View.GONE);
        }
        gifImage.setVisibility(View.GONE);
        beitieImage.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        brushImage.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);

        eyeButton.setImageResource(R.mipmap.icon_lesson_eye_open);
        videoButton.setImageResource(R.mipmap.icon_lesson_video);
        brushButton.setImageResource(R.mipmap.icon_lesson_brush_open);
        beitieButton.setImageResource(R.mipmap.icon_lesson_beitie_open);
        // Nothing is loaded here, unlike the other panes. Playback uses the source last given to
        // prepareVideo, which setUrls calls.
        startVideo();

    }

    /**
     * The clear button only wipes the pad's strokes and keeps the current pane. Each of the other
     * four buttons maps to exactly one show method.
     */
    private void setupListeners(){
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (signaturePad!=null){
                    signaturePad.clear();
                }
            }


        });
        eyeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showGif();
            }
        });
        videoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showVideo();
            }
        });
        beitieButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBeitie();
            }
        });
        brushButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBrush();
            }
        });
    }

    private void init(){
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // This call replaces the gravity set just above, leaving the children centred horizontally
        // only.
        setGravity(Gravity.CENTER_HORIZONTAL);
        Resources resources = getResources();
        videoPlayer = new MokeVideoPlayer(getContext());

        // The video is wider (x571) than the three image panes (x345) but shares their height
        // (y321).
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int)resources.getDimension(R.dimen.x571),
                (int)resources.getDimension(R.dimen.y321)
        );
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        videoPlayer.setLayoutParams(lp);

        beitieImage = new ImageView(getContext());
        gifImage = new ImageView(getContext());
        gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        brushImage = new ImageView(getContext());
        clearButton = new ImageView(getContext());
        FrameLayout.LayoutParams clearlp = new FrameLayout.LayoutParams(
                (int)resources.getDimension(R.dimen.x36),
                (int)resources.getDimension(R.dimen.y36)
        );
        // Pinned to the frame's bottom-right corner.
        clearlp.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        clearButton.setLayoutParams(clearlp);
        clearButton.setImageResource(R.mipmap.icon_clear);


        FrameLayout.LayoutParams iplp = new FrameLayout.LayoutParams(
                (int)resources.getDimension(R.dimen.x345),
                (int)resources.getDimension(R.dimen.y321)
        );
        iplp.gravity = Gravity.CENTER_HORIZONTAL;
        beitieImage.setLayoutParams(iplp);
        gifImage.setLayoutParams(iplp);
        brushImage.setLayoutParams(iplp);
        // A FrameLayout stacks all five children in one spot, and visibility set by the show
        // methods decides which one is seen. The clear button is added last, so it draws above the
        // brush image.
        FrameLayout contentFrame = new FrameLayout(getContext());
        LinearLayout.LayoutParams cflp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        cflp.gravity = Gravity.CENTER_HORIZONTAL;
        contentFrame.setLayoutParams(cflp);
        contentFrame.addView(beitieImage);
        contentFrame.addView(gifImage);
        contentFrame.addView(videoPlayer);
        contentFrame.addView(brushImage);
        contentFrame.addView(clearButton);


        LinearLayout buttonGroup = new LinearLayout(getContext());
        LinearLayout.LayoutParams buttonGrouplp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        buttonGrouplp.topMargin = (int)resources.getDimension(R.dimen.y32);
        buttonGroup.setLayoutParams(buttonGrouplp);
        buttonGroup.setOrientation(HORIZONTAL);


        beitieButton = new ImageView(getContext());
        eyeButton = new ImageView(getContext());
        videoButton = new ImageView(getContext());
        brushButton = new ImageView(getContext());


        // eblp has no left margin, so the first button sits flush. The three buttons that share
        // blp are each spaced by x37.
        LinearLayout.LayoutParams eblp = new LinearLayout.LayoutParams(
                (int)resources.getDimension(R.dimen.x57),
                (int)resources.getDimension(R.dimen.y57)
        );
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                (int)resources.getDimension(R.dimen.x57),
                (int)resources.getDimension(R.dimen.y57)
        );

        blp.leftMargin = (int)resources.getDimension(R.dimen.x37);
        beitieButton.setLayoutParams(blp);
        beitieButton.setImageResource(R.mipmap.icon_lesson_beitie);

        eyeButton.setLayoutParams(eblp);
        eyeButton.setImageResource(R.mipmap.icon_lesson_eye);

        videoButton.setLayoutParams(blp);
        videoButton.setImageResource(R.mipmap.icon_lesson_video);

        brushButton.setLayoutParams(blp);
        brushButton.setImageResource(R.mipmap.icon_lesson_brush);

        // On screen the order is eye, video, beitie, brush, which differs from the order of
        // creation.
        buttonGroup.addView(eyeButton);
        buttonGroup.addView(videoButton);
        buttonGroup.addView(beitieButton);
        buttonGroup.addView(brushButton);







        addView(contentFrame);
        addView(buttonGroup);

        // showGif needs every view built above, and the listeners are attached first so the
        // buttons respond as soon as the first pane shows.
        setupListeners();
        showGif();

    }
    /**
     * The addresses are taken only when exactly four are given, in the order gif, video, beitie,
     * brush. A null list or any other size keeps the current ones. Either way the view returns to
     * the gif pane and prepares the video again. For example, a list of three entries reloads the
     * old gif address and re-prepares the old video.
     */
    public void setUrls(List<String> strings){
        if (strings!=null && strings.size()==4){
            urls.put(gifKey,strings.get(0));
            urls.put(videoKey,strings.get(1));
            urls.put(beitieKey,strings.get(2));
            urls.put(brushKey,strings.get(3));
        }
        showGif();
        prepareVideo(urls.get(videoKey));
    }

    public void prepareVideo(String videoUrl){
        // Whatever the player held is released and the speed reset to 1 before the new address is
        // set, so repeated calls start from the same state.
        videoPlayer.release();
        videoPlayer.setSpeed(1f);

        videoPlayer.setUp(videoUrl,false,null,null,null);


        videoPlayer.getBackButton().setVisibility(View.GONE);

        // The callback casts the view's context to BaseActivity, so this view must be hosted by
        // one.
        videoPlayer.setStandardVideoAllCallBack(new VideoCallback(){
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // return to landscape when leaving fullscreen left the activity in portrait
                if ((((BaseActivity)getContext()).getRequestedOrientation())== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    ((BaseActivity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        });
        // The fullscreen button is rebound to open fullscreen in this view's context.
        videoPlayer.getFullscreenButton().setOnClickListener(view -> videoPlayer.startWindowFullscreen(this.getContext(), false, false));
    }

    public void startVideo(){
        videoPlayer.startPlayLogic();
    }

    public void pauseVideo(){
        videoPlayer.onVideoPause();
    }

}
