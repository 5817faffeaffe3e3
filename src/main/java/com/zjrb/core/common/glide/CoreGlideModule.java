package com.zjrb.core.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's compiler makes the app's Glide entry, GlideApp, from it.
 */
@GlideModule
public final class CoreGlideModule extends AppGlideModule {
}
