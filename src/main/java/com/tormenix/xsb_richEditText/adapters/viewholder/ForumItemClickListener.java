package com.tormenix.xsb_richEditText.adapters.viewholder;

import androidx.annotation.NonNull;

/**
 * A tap on a forum list row: its item and position.
 */
public interface ForumItemClickListener<T> {
    void onClickItem(@NonNull T data, int pos);
}
