// Stand-in for the youth Banner widget library: puts one banner image into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows the image at {@code path} (one entry of Banner.setImages) in {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view Banner makes for each image. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
