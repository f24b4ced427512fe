/*
 * Compound view that inflates an icon above a line of text and fills both from XML attributes or
 * from setters. Each constructor inflates the layout first; only the attribute-taking ones then
 * read the styleable and apply the drawable and text, so the one-argument constructor shows the
 * layout's own defaults.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.util.ImageUtil;

public class ContentBelowIconView extends RelativeLayout {

    private Context context;
    private ImageView iconView;
    private Drawable drawable;


    private String content;
    private String extraText;


    private AppCompatTextView contentTv;

    private int layoutMode = 8;


    /**
     * No attributes exist here, so readAttributes is not called.
     */
    public ContentBelowIconView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    /**
     * Must run before readAttributes, since applyAttributes writes into the views found here.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.widget_tv_blow_icon, this);
        iconView = (ImageView) findViewById(R.id.tv_blow_icon_icon);
        contentTv = (AppCompatTextView) findViewById(R.id.tv_blow_icon_content);
    }

    private void applyAttributes() {
        // The drawable becomes the background, not the image content; without the attribute it is
        // null.
        iconView.setBackgroundDrawable(drawable);
        contentTv.setText(content);
    }

    /**
     * An empty url throws a checked Exception, so callers must handle it; otherwise the image
     * loads into the icon with a default logo as placeholder.
     */
    public void setIcon(String url) throws Exception {
        if (StringUtils.INSTANCE.isEmpty(url)) {
            throw new Exception("url is empty.");
        }
        ImageUtil.loadImageWithPlaceholder(context, url, iconView, R.mipmap.ic_default_logo);
    }

    /**
     * An empty name throws and leaves the current text unchanged.
     */
    public void setTitle(String name) throws Exception {
        if (StringUtils.INSTANCE.isEmpty(name)) {
            throw new Exception("name is empty.");
        }
        contentTv.setText(name);
    }

    public void setIconBackground(int resid) {
        iconView.setBackgroundDrawable(getResources().getDrawable(resid));
    }

    private void readAttributes(AttributeSet attrs) {
        // Index 0 is the text, 1 the mode, 2 the drawable and 3 the extra text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentBelowIconView);
        layoutMode = typedArray.getInt(1, 8);
        content = typedArray.getString(0);
        extraText = typedArray.getString(3);
        drawable = typedArray.getDrawable(2);
        applyAttributes();
    }

    public ContentBelowIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        readAttributes(attrs);
    }

    public ContentBelowIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        readAttributes(attrs);
    }

    /**
     * Sets the background, so an image loaded by setIcon can show on top of it.
     */
    public void setIconRes(int resid) {
        iconView.setBackgroundDrawable(getResources().getDrawable(resid));
    }
}
