/* Stand-in for EasyGlide (me.bzcoder.easyglide), not the library's code: loads an image URL into an
 * ImageView with Glide. */
package me.bzcoder.easyglide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class EasyGlide {
    private EasyGlide() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder) {
        if (context == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeHolder != 0) {
            request = request.placeholder(placeHolder);
        }
        request.into(imageView);
    }
}
