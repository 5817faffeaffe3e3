/*
 * Keeps one shared MediaPlayer for playing a voice clip from a URL or path. Each play call tears
 * down the previous player and builds a fresh one. It then prepares the new player asynchronously,
 * starts it once it is ready, and forwards the prepared, completion and error events to the
 * caller. onDestroy releases the player and clears the field.
 */
package com.pribevan.xsb_news_common.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.pribevan.utils.LogUtils

object MediaPlayerUtil {
    var mediaPlayer: MediaPlayer? = null
    var audioManager: AudioManager? = null

    fun play(context: Context, voiceUrl: String?, onPreparedListener: MediaPlayer.OnPreparedListener?, complete: (MediaPlayer) -> Unit, error: (MediaPlayer, what: Int, extra:Int) -> Boolean) {
        // The old listeners are cleared first, so the previous player cannot fire into the
        // handlers of this call.
        mediaPlayer = mediaPlayer?.let {
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
            it.setOnErrorListener(null)
            it.reset()
            it.stop()
            it.release()
            MediaPlayer()
        } ?: MediaPlayer()
        mediaPlayer?.let {mediaPlayer ->
            mediaPlayer.setOnPreparedListener { mp ->
                mp.start()
                LogUtils.log("-----onPreparedListener------>")
                onPreparedListener?.onPrepared(mp)
            }
            mediaPlayer.setOnCompletionListener {mp->
                LogUtils.log("-----setOnCompletionListener------>")
                complete.invoke(mp)
            }
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                LogUtils.log("-----setOnErrorListener------>$what--->$extra")
                // The lambda's Boolean goes back to MediaPlayer as "handled"; returning false
                // makes MediaPlayer also call the completion listener.
                mp.reset()
                error.invoke(mp, what, extra)
            }
            try {
                mediaPlayer.setDataSource(voiceUrl)
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                LogUtils.log("----------->${e.message}")
                // A failure to set the source or to prepare still reports onPrepared, then reports
                // an error with what and extra both 1.
                onPreparedListener?.onPrepared(mediaPlayer)
                error.invoke(mediaPlayer, 1, 1)
            }
        }
    }

    /**
     * Does nothing when no player exists; a later play call builds a new one.
     */
    fun onDestroy() {
        mediaPlayer?.apply {
            stop()
            reset()
            release()
            mediaPlayer = null
        }
    }
}
