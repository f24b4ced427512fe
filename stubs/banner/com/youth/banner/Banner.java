// Stand-in for youth Banner (com.youth.banner): shows its images one at a time through the image
// loader (the first on start, then the next on each showNext), and reports taps with the page.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private ImageView imageView;
    private int current;
    private int indicatorGravity;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> list) {
        images.clear();
        images.addAll(list);
        return this;
    }

    public List<Object> getImages() {
        return images;
    }

    /**
     * The gravity is stored but nothing is drawn, unlike youth Banner, which places its page
     * indicator by it.
     */
    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only the first page is shown; youth Banner also turns pages by itself on a timer, which this
     * stub never does.
     */
    public Banner start() {
        if (imageView == null) {
            imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(current);
                    }
                }
            });
        }
        current = 0;
        show();
        return this;
    }

    public void showNext() {
        if (!images.isEmpty()) {
            current = (current + 1) % images.size();
            show();
        }
    }

    private void show() {
        if (!images.isEmpty() && imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(current), imageView);
        }
    }
}
