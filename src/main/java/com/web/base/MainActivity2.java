/*
 * Lays a full-screen, centre-cropped ImageView over the parent's web view and lets callers change
 * its picture and visibility. Both setters work only after onCreate has created the view.
 */
package com.web.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The web base activity with an image view laid over the page.
 */
public class MainActivity2 extends MainActivity {
    protected int userId;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent must run first so the image is added after the web view and drawn over it.
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackDrawables(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageView(boolean show) {
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
