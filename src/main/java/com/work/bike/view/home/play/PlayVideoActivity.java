package com.work.bike.view.home.play;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.base.core.ui.BaseActivity;
import com.work.bike.R;

/**
 * Plays the video at the "url" extra, with the platform's play/pause/seek controls.
 */
public class PlayVideoActivity extends BaseActivity {
    private VideoView videoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("视频");
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
