/*
 * Wraps Glide to load an image url into an ImageView, either as is or with rounded corners; each
 * load is tied to the lifecycle of the context passed in.
 */
package com.vallevia.ip.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {

    public static void displayImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * radius is in pixels.
     */
    public static void displayByRoundCornerRes(Context context, String url, ImageView view, int radius) {
        // Setting this transform stops Glide from adding the crop it derives from the view's scale
        // type.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(view);
    }
}
