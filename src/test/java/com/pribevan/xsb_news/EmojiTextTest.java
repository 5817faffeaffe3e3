/*
 * Renders comment HTML with emoji image tags into a TextView through EmojiUtils and checks the
 * loaded images. Each image span holds a MyHtmlDrawable whose real drawable is filled in later.
 * The test therefore waits until both are non-null, then checks the bitmap's width and that the
 * GIF is a running Glide GifDrawable.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenmevik.component.app.AppTestBase;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.xsb_news_common.utils.htmlText.MyHtmlDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EmojiTextTest extends AppTestBase {

    private static MyHtmlDrawable image(TextView tv, int i) {
        // Returns the drawable of the i-th ImageSpan in text order; this throws when fewer spans
        // exist.
        return (MyHtmlDrawable) ((Spanned) tv.getText()).getSpans(0, tv.length(), ImageSpan.class)[i].getDrawable();
    }

    @Test
    public void commentWithEmojiTagsShowsTheirImagesAndTheGifRuns() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView tv = new TextView(activity);
        activity.setContentView(tv);
        EmojiUtils.Companion.setText(tv, "So <b>good</b> <img src=\"emoji/heart.png?width=20&height=20\">"
                + "<img src=\"emoji/wave.gif?width=20&height=20\">", null);
        waitFor(() -> image(tv, 0).getRealDrawable() != null && image(tv, 1).getRealDrawable() != null);
        // The bold tag is dropped as markup, and its text stays in place.
        assertTrue(tv.getText().toString().startsWith("So good "));
        assertEquals(24, ((BitmapDrawable) image(tv, 0).getRealDrawable()).getBitmap().getWidth());
        assertTrue(image(tv, 1).getRealDrawable() instanceof GifDrawable);
        assertTrue(image(tv, 1).isRunning());
    }
}
