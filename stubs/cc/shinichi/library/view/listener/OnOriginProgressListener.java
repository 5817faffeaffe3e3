/* Stand-in for ImagePreview's OnOriginProgressListener (cc.shinichi.library), not the library's code. */
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnOriginProgressListener {
    void progress(View parentView, int progress);

    void finish(View parentView);
}
