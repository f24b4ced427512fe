package com.lx.bluecollar.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.net.ApiClient;
import com.youth.banner.loader.ImageLoader;

public class ImageUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null context skips loading, leaving the view unchanged.
        if (context != null)
            c.a.a.n.c(context).b(path).e(R.mipmap.ic_default_company_img).a(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Empty URLs are skipped and the view keeps its current image.
        if (com.channey.utils.n.m.q(url))
            return;

        // GIF URLs go through the bitmap path; other URLs load with source caching.
        if (url.endsWith(".gif"))
            loadBitmap(context, url, imageView);
        else
            c.a.a.n.c(context).a(encodeUrl(url)).a(c.a.a.d.b.c_2.SOURCE).a(imageView);


    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int defaultRes) {
        c.a.a.n.c(context).a(encodeUrl(url)).e(defaultRes)
                .b(new c.a.a.d.g_2[]{new jp.wasabeef.glide.transformations.d_2(context)}).a(1000).a(imageView);
    }

    static String encodeUrl(String url) {
        // These characters stay unescaped so the scheme, path, query and percent escapes survive,
        // e.g. "a b" becomes "a%20b".
        return Uri.encode(url, "-![.:/,%?&=]");
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int defaultRes) {
        if (com.channey.utils.n.m.q(url))
            return;

        if (url.endsWith(".gif"))
            loadBitmapWithPlaceholder(context, url, imageView, defaultRes);
        else
            c.a.a.n.c(context).a(encodeUrl(url)).a(c.a.a.d.b.c_2.SOURCE).e(defaultRes).a(imageView);

    }

    public static void loadBitmap(Context context, String url, ImageView imageView) {
        c.a.a.n.c(context).a(encodeUrl(url)).j().a(c.a.a.d.b.c_2.SOURCE).a(imageView);
    }

    public static void loadBitmapWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        c.a.a.n.c(context).a(encodeUrl(url)).j().e(placeholder).a(c.a.a.d.b.c_2.SOURCE).a(imageView);
    }

    public static void loadPicassoImage(Context context, String url, ImageView imageview) {
        c.g.b.F.a(context).b(encodeUrl(url)).a(imageview);
    }

    public static void loadPicassoImageWithPlaceholder(Context context, String url, ImageView imageview, int placeholder) {
        c.g.b.F.a(context).b(encodeUrl(url)).b(placeholder).a(imageview);
    }

    public static void loadProductTypeImage(Context context, ImageView imageview, String imageUrl) {
        loadImageWithPlaceholder(context, ApiClient.Companion.getApiProdUrl() + "product-type/" + imageUrl, imageview, R.mipmap.ic_default_logo);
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
