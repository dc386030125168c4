/*
 * An empty subclass of Glide's AppGlideModule; it sets no options and registers no components.
 */
package com.fenvetix.photo.photoedit;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule { }
