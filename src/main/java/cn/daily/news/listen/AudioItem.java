package cn.daily.news.listen;

/**
 * One audio of the player's list: the id of the article or post it reads, and its url.
 */
public class AudioItem {
    private final String id;
    final String url;

    public AudioItem(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }
}
