package com.tormetec.js_utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormetec.R;

public class JsLoadImageUsingGlide {

    /**
     * Takes a web URL or a local file path; Glide reads a string starting with "/" as a file. The
     * placeholder shows while loading and stays when the image fails or the value is empty.
     */
    public static void setImageIntoView(Context context, String urlOrPath, ImageView imageView) {
        Glide.with(context)
                .load(urlOrPath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.place)
                        .error(R.drawable.place))
                .into(imageView);
    }
}
