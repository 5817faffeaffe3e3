package cn.daily.news.listen;

/**
 * PlayerCallbacks that do nothing unless overridden.
 */
public class AbsPlayerCallbacks implements IPlayer.PlayerCallbacks {

    @Override
    public void onPlayState(boolean state) {
    }

    @Override
    public void onPlayerRelease() {
    }
}
