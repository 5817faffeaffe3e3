/*
 * Plays a voice clip through the shared MediaPlayerUtil object on Robolectric's shadow media
 * player. It records the prepared, completion and error callbacks in events and checks one full
 * play and one failed play.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenmevik.component.app.AppTestBase;
import com.pribevan.xsb_news_common.utils.MediaPlayerUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class CommentVoiceClipTest extends AppTestBase {

    private final List<String> events = new ArrayList<>();

    private void play(String url) {
        MediaPlayerUtil.INSTANCE.play(RuntimeEnvironment.getApplication(), url, mp -> events.add("prepared"),
                mp -> {
                    events.add("done");
                    return Unit.INSTANCE;
                }, (mp, what, extra) -> events.add("error " + what));
    }

    @Test
    public void voiceClipPlaysToTheEndAndABadOneReportsAnError() {
        String url = "https://media.news.example/voice/1.mp3";
        // Registers a 3000 ms clip with no preparation delay; idling for four seconds runs past
        // its end, so completion fires after preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        play(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaPlayerUtil.INSTANCE.getMediaPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("prepared", "done"), events);

        events.clear();
        // No media info is registered for this address, so playback must end in the error callback
        // with what equal to 1.
        play("https://media.news.example/voice/missing.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("error 1"));
        // The shared player is torn down because the object outlives the test.
        MediaPlayerUtil.INSTANCE.onDestroy();
    }
}
