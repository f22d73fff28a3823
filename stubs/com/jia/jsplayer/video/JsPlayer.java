// Stand-in for JsPlayer (not served): a player view with title, back, start and full-screen controls that holds the video and play state and decodes nothing.
package com.jia.jsplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jia.jsplayer.listener.OnVideoControlListener;

public class JsPlayer extends FrameLayout {
    private final TextView title;
    private final ImageView back;
    private final ImageView start;
    private IVideoInfo video;
    private boolean playing;
    private OnVideoControlListener listener;

    public JsPlayer(Context context) {
        this(context, null);
    }

    public JsPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        back = control(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        start = control(android.R.drawable.ic_media_play, Gravity.CENTER);
        ImageView fullscreen = control(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    onStop();
                } else if (listener != null) {
                    listener.onStartPlay();
                }
            }
        });
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFullScreen();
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

    public void setBackV(int visibility) {
        back.setVisibility(visibility);
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        this.listener = listener;
    }

    public void setPath(IVideoInfo video) {
        this.video = video;
        title.setText(video == null ? null : video.getVideoTitle());
    }

    /** Plays the video given by setPath; without one nothing starts. */
    public void startPlay() {
        // This stub only flips the play state and the start icon; no video at getVideoPath is
        // opened or decoded, unlike the library's player, which plays it.
        if (video != null && video.getVideoPath() != null) {
            setPlaying(true);
        }
    }

    /** Pauses. */
    public void onStop() {
        setPlaying(false);
    }

    /** Releases the video. */
    public void onDestroy() {
        setPlaying(false);
        video = null;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        start.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
