/*
 * Bound service that plays one audio track at a time through MediaPlayer, driven by AudioBinder.
 * playAudio releases any earlier player and prepares the new path asynchronously. Once the player
 * is prepared, a main-thread Runnable reports position and duration to the listener every second
 * until the track completes or closeAudio runs.
 */
package com.fenmevik.component.commonpage.mvp.audioservice;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

/**
 * Plays an article's audio with MediaPlayer for a bound screen; reports progress every second
 * and the end of the track to the listener.
 */
public class MP3Service extends Service {

    public interface AudioListener {
        void updateVideoProgress(int current, int total);

        void end();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    /**
     * True only between onPrepared and closeAudio; pause, resume and the progress reports check
     * it, so they do nothing while the track is still preparing.
     */
    private boolean prepared;
    private AudioListener listener;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && listener != null) {
                listener.updateVideoProgress(player.getCurrentPosition(), player.getDuration());
            }
            // Reschedules itself even when it reports nothing; only removeCallbacks stops the
            // loop.
            handler.postDelayed(this, 1000);
        }
    };

    public class AudioBinder extends Binder {

        public void setListener(AudioListener audioListener) {
            listener = audioListener;
        }

        /** Plays the path from the start; the view is the LiteAV render surface, unused for audio. */
        public void playAudio(String path, TXCloudVideoView videoView) {
            // Stops the earlier track's progress loop and releases its player before the new
            // player is built.
            closeAudio();
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
                handler.post(progress);
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progress);
                if (listener != null) {
                    // Reports the position as equal to the duration once, so a progress bar ends
                    // full even if the last one-second tick came early.
                    listener.updateVideoProgress(mp.getDuration(), mp.getDuration());
                    listener.end();
                }
            });
            try {
                player.setDataSource(path);
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                Log.w("MP3Service", "cannot play " + path, e);
                // On a bad path the half-built player is released and the listener hears nothing.
                closeAudio();
            }
        }

        public void pauseAudio() {
            if (player != null && prepared && player.isPlaying()) {
                player.pause();
            }
        }

        public void resumeAudio() {
            if (player != null && prepared && !player.isPlaying()) {
                player.start();
                // pauseAudio leaves the loop posted, so removing it first keeps only one loop
                // running after a resume.
                handler.removeCallbacks(progress);
                handler.post(progress);
            }
        }

        public void closeAudio() {
            handler.removeCallbacks(progress);
            if (player != null) {
                player.release();
                player = null;
            }
            prepared = false;
        }
    }

    private final AudioBinder binder = new AudioBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releases the player if the service is destroyed while a track is loaded.
        binder.closeAudio();
        super.onDestroy();
    }
}
