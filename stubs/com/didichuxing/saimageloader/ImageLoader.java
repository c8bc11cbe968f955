/*
 * Stand-in for the safety SDKs' image loader (outside SDK, com.didichuxing.saimageloader): loads a picture by url
 * into an ImageView through Glide.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    private final RequestManager requests;
    private String url;

    private ImageLoader(Context context) {
        requests = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        requests.load(url).into(view);
    }
}
