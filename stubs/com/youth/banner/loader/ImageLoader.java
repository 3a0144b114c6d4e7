// Stand-in for com.youth.banner.loader.ImageLoader: how a Banner puts one image (path/url/any
// object) into one of its ImageViews; the app supplies the implementation.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Lacks the library's createImageView hook, so a Banner here always makes plain ImageViews.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
