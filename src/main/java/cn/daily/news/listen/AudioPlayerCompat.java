package cn.daily.news.listen;

import com.pribevan.xsb_news_common.bean.NewsBean;
import com.tormenix.xsb_richEditText.models.ForumDetailData;

/**
 * Starts (or pauses) the audio of an article or a forum post; time is when the user asked.
 */
public class AudioPlayerCompat {

    public static void play(NewsBean newsBean, long time) {
        AudioPlayer.getInstance().play(new AudioItem(newsBean.id, newsBean.audio_url));
    }

    public static void play(ForumDetailData forum, long time) {
        AudioPlayer.getInstance().play(new AudioItem(forum.getId(), forum.getTextVoiceUrl()));
    }
}
