package com.lx.bluecollar.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.net.ApiClient;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null context skips loading, leaving the view unchanged.
        if (context != null)
            Glide.with(context).load(path).placeholder(R.mipmap.ic_default_company_img).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Empty URLs are skipped and the view keeps its current image.
        if (StringUtils.isEmpty(url))
            return;

        // GIF URLs go through the bitmap path; other URLs load with source caching.
        if (url.endsWith(".gif"))
            loadBitmap(context, url, imageView);
        else
            Glide.with(context).load(encodeUrl(url)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);


    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(encodeUrl(url)).placeholder(defaultRes)
                .bitmapTransform(new CropCircleTransformation(context)).crossFade(1000).into(imageView);
    }

    static String encodeUrl(String url) {
        // These characters stay unescaped so the scheme, path, query and percent escapes survive,
        // e.g. "a b" becomes "a%20b".
        return Uri.encode(url, "-![.:/,%?&=]");
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int defaultRes) {
        if (StringUtils.isEmpty(url))
            return;

        if (url.endsWith(".gif"))
            loadBitmapWithPlaceholder(context, url, imageView, defaultRes);
        else
            Glide.with(context).load(encodeUrl(url)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultRes).into(imageView);

    }

    public static void loadBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).load(encodeUrl(url)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void loadBitmapWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(encodeUrl(url)).asGif().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void loadPicassoImage(Context context, String url, ImageView imageview) {
        Picasso.with(context).load(encodeUrl(url)).into(imageview);
    }

    public static void loadPicassoImageWithPlaceholder(Context context, String url, ImageView imageview, int placeholder) {
        Picasso.with(context).load(encodeUrl(url)).placeholder(placeholder).into(imageview);
    }

    public static void loadProductTypeImage(Context context, ImageView imageview, String imageUrl) {
        loadImageWithPlaceholder(context, ApiClient.Companion.getAssetsBaseUrl() + "product-type/" + imageUrl, imageview, R.mipmap.ic_default_logo);
    }

    public static int getSpanCount(AppCompatActivity activity) {
        // Densities of 3.0 or more get three columns; lower densities get two.
        return Double.parseDouble(String.valueOf(DensityUtil.getDensity(activity))) >= 3.0D ? 3 : 2;
    }

    public static void downloadImageBytes(Context context, String urlAddress, int width, int height, ImageBytesCallback imageBytesCallback) {
        // The download runs on a new thread, so the callback is not on the UI thread.
        new Thread(new ImageLoadTask(context, urlAddress, width, height, imageBytesCallback)).start();
    }

    public interface ImageBytesCallback {
        void onBytesLoaded(byte[] bytes);
    }
}
