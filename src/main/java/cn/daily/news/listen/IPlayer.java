package cn.daily.news.listen;

/**
 * The audio player's callbacks.
 */
public interface IPlayer {

    interface PlayerCallbacks {
        /** Playback started (true) or stopped (false). */
        void onPlayState(boolean state);

        /** The player was released (its audio ended with an error). */
        void onPlayerRelease();
    }
}
