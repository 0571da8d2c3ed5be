/*
 * Plays one raw video resource full screen and then closes. The intent carries the resource id and
 * two flags: one lets any touch end playback, and the other makes completion finish at once
 * instead of showing a dialog whose button finishes.
 */
package com.ypy.whirlwind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

//全屏播放视频
public class VideoPlayingActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + getIntent().getIntExtra("EXTRA_IN_VIDEO_RES_ID", 0)));
        if (getIntent().getBooleanExtra("EXTRA_IN_END_ON_TOUCH", false))
        {
            // Returning true consumes the touch; any touch event, including the first ACTION_DOWN,
            // finishes the activity.
            videoView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    finish();
                    return true;
                }
            });
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // The flag is read when playback completes, from the intent that started this
                // activity.
                if (getIntent().getBooleanExtra("EXTRA_IN_NO_COMPLETION_DIALOG", false))
                {
                    finish();
                    return;
                }
                new AlertDialog.Builder(VideoPlayingActivity.this).setMessage("播放完毕").setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                }).show();
            }
        });
        // Playback starts only after both listeners are set.
        videoView.start();
    }
}
