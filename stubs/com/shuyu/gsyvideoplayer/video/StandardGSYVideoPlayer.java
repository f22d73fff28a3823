// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): a player view with thumb, title, back, start and full-screen controls that holds the URL and play state and decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView back;
    private final ImageView start;
    private final ImageView fullscreen;
    private String url;
    private int state = STATE_NORMAL;
    private String playTag;
    private int playPosition = -1;
    /** Set on a full-screen copy: the player it was opened from. */
    private StandardGSYVideoPlayer origin;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        back = control(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        start = control(android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreen = control(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onVideoPause();
                } else if (state == STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
    }

    private ImageView control(int drawable, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** A new URL drops the state of the previous one. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        if (!TextUtils.equals(url, this.url) && state != STATE_NORMAL) {
            release();
        }
        this.url = url;
        this.title.setText(title);
    }

    /** Nothing is prepared before play here, so the lazy form is the same as setUp. */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        setUp(url, cacheWithPlay, title);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Shown until play starts. */
    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getStartButton() {
        return start;
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    /** There are no seek or volume gestures to turn on. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Stops whichever player was playing and starts this one's URL. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.setCurrent(this);
        setState(STATE_PLAYING);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) {
            setState(STATE_PLAYING);
        }
    }

    /** Back to the thumb; a full-screen copy also closes. */
    public void release() {
        if (GSYVideoManager.getCurrent() == this) {
            GSYVideoManager.setCurrent(null);
        }
        setState(STATE_NORMAL);
        if (origin != null) {
            exitFullscreen();
        }
    }

    private void setState(int state) {
        this.state = state;
        thumb.setVisibility(state == STATE_NORMAL ? VISIBLE : GONE);
        start.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Opens a copy of this player over the whole activity window, which takes over playback; its back
     * and full-screen buttons close it and hand playback back. statusBar hides the status bar
     * meanwhile; actionBar is not acted on (callers pass false).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity activity = (Activity) context;
        final StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.origin = this;
        full.url = url;
        full.title.setText(title.getText());
        full.setState(state);
        if (GSYVideoManager.getCurrent() == this) {
            GSYVideoManager.setCurrent(full);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                full.exitFullscreen();
            }
        };
        full.back.setOnClickListener(close);
        full.fullscreen.setOnClickListener(close);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return full;
    }

    private void exitFullscreen() {
        StandardGSYVideoPlayer target = origin;
        origin = null;
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) getParent()).removeView(this);
        target.setState(state);
        if (GSYVideoManager.getCurrent() == this) {
            GSYVideoManager.setCurrent(target);
        }
    }
}
