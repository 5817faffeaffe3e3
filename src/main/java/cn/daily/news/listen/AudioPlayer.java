package cn.daily.news.listen;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one audio player (Android's MediaPlayer): plays the audios of articles and posts one at
 * a time, keeps what it played as its list and tells the registered callbacks.
 */
public class AudioPlayer implements IPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private final List<PlayerCallbacks> callbacks = new ArrayList<>();
    private final List<AudioItem> items = new ArrayList<>();
    private int current = -1;
    private MediaPlayer player;
    private boolean playing;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Whether an audio is playing. */
    public boolean isPlaying() {
        return playing;
    }

    /** The list index of the current audio; -1 before the first. */
    public int getCurrentIndex() {
        return current;
    }

    /** The audio at a list index; null when there is none. */
    public AudioItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Adds a callback. */
    public void addPlayerCallbacks(PlayerCallbacks callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Removes a callback. */
    public void removePlayerCallbacks(PlayerCallbacks callback) {
        callbacks.remove(callback);
    }

    /** Plays the item; the current one is paused, or resumed when it is paused. */
    void play(AudioItem item) {
        AudioItem now = getItem(current);
        if (now != null && player != null && TextUtils.equals(now.getId(), item.getId())) {
            if (playing) {
                player.pause();
            } else {
                player.start();
            }
            setPlaying(!playing);
            return;
        }
        release();
        items.add(item);
        current = items.size() - 1;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mp.setOnPreparedListener(p -> {
            p.start();
            setPlaying(true);
        });
        mp.setOnCompletionListener(p -> setPlaying(false));
        mp.setOnErrorListener((p, what, extra) -> {
            release();
            return true;
        });
        try {
            mp.setDataSource(item.url);
            mp.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void setPlaying(boolean state) {
        playing = state;
        for (PlayerCallbacks callback : new ArrayList<>(callbacks)) {
            callback.onPlayState(state);
        }
    }

    private void release() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        playing = false;
        for (PlayerCallbacks callback : new ArrayList<>(callbacks)) {
            callback.onPlayerRelease();
        }
    }
}
