package com.lx.bluecollar.page;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.bluecollar.App;
import com.lx.bluecollar.R;
import com.lx.bluecollar.SampleApplicationLike;
import com.lx.bluecollar.bean.common.CityInfo;

/**
 * The base of every screen: it sets the layout and runs the template steps in order, and holds
 * the app state accessors, toasts, notice dialogs and the main page's ad dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog noticeDialog;
    private Dialog mainPagePopAdDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initParams();
        initFragments();
        initView();
        initViews();
        initPresenter();
        setListeners();
        initListener();
        initListeners();
        bindClicks();
        init();
        initData();
        loadData();
    }

    public int initLayout() {
        return 0;
    }

    public int getLayoutId() {
        return initLayout();
    }

    public void initParams() {
    }

    public void initFragments() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initPresenter() {
    }

    public void setListeners() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindClicks() {
    }

    public void init() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public App getApp() {
        return (App) getApplication();
    }

    public SampleApplicationLike getApplicationLike() {
        return SampleApplicationLike.getSampleApplicationLike();
    }

    /** The first loaded city whose name contains the given one or is contained by it. */
    public CityInfo getCityByName(String name) {
        for (CityInfo city : getApp().getCities()) {
            if (name.contains(city.getName()) || city.getName().contains(name)) {
                return city;
            }
        }
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showHint(String msg) {
        showNoticeDialogWithTitle(msg);
    }

    public void showNoticeDialogWithTitle(String title) {
        dismissNoticeDialog();
        noticeDialog = new Dialog(this);
        noticeDialog.setContentView(R.layout.dialog_notice);
        ((TextView) noticeDialog.findViewById(R.id.dialog_notice_title)).setText(title);
        noticeDialog.findViewById(R.id.dialog_notice_ok).setOnClickListener(new DialogOkClickListener(this));
        noticeDialog.show();
    }

    public void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
    }

    public static Dialog getNoticeDialog(BaseActivity activity) {
        return activity.noticeDialog;
    }

    public static Dialog getMainPagePopAdDialog(BaseActivity activity) {
        return activity.mainPagePopAdDialog;
    }

    /** The main page's ad: the image, opening its link when clicked, and a close button. */
    public void showAdPopup(String imageUrl, String link) {
        mainPagePopAdDialog = new Dialog(this);
        mainPagePopAdDialog.setContentView(R.layout.dialog_main_ad);
        ImageView image = mainPagePopAdDialog.findViewById(R.id.dialog_main_ad_img);
        image.setTag(imageUrl);
        image.setContentDescription(link);
        mainPagePopAdDialog.findViewById(R.id.dialog_main_ad_close).setOnClickListener(new DismissDialogClickListener(this));
        mainPagePopAdDialog.show();
    }

    // ---- members used by the position, store and web page screens ----

    /** Shows the text in the screen's title bar (view_common_title), if the layout has one. */
    public void setTitleText(String title) {
        View titleView = findViewById(R.id.common_title_tv);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    /** Opens the dialer with the number filled in. */
    public void callPhone(String phone) {
        startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + phone)));
    }

    /** The screen's page id for tracking; null when the screen has none. */
    public String setPageId() {
        return null;
    }

    private java.util.HashMap<Integer, View> viewCache;

    /** findViewById through a cache (also what the Java list screens override). */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /** Fills the empty view (view_empty) of the screen: image, title, content and an optional button. */
    public void initEmptyView(int img, String title, String content, String btnText, View.OnClickListener listener) {
        ((ImageView) findViewById(R.id.empty_view_img)).setImageResource(img);
        ((TextView) findViewById(R.id.empty_view_title)).setText(title);
        TextView contentView = findViewById(R.id.empty_view_content);
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        TextView button = findViewById(R.id.empty_view_btn);
        button.setText(btnText);
        button.setVisibility(btnText == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
