/*
 * Base activity for every screen. onCreate sets the layout from getLayoutId and then calls a fixed
 * chain of empty hooks, and a subclass overrides only the hooks it uses. Each dialog and popup
 * lives in a field. Its show method dismisses the previous instance before building a new one, and
 * static getters let listener classes in other files reach those private fields. Most public
 * methods are aliases that funnel into a few core builders: showNoticeDialogWithTitle,
 * showCancelConfirmDialog, initEmptyView and findCachedViewById. The static $default methods turn
 * a Kotlin bit mask into null or empty arguments before delegating.
 */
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
import com.lx.bluecollar.callback.ActionCallback;
import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.util.ImageUtil;

/**
 * The base of every screen: it sets the layout and runs the template steps in order, and holds
 * the app state accessors, toasts, notice dialogs and the main page's ad dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shared by every notice variant and replaced on each show; showConfirmDialog and
     * showNoticeDialogWithContent swap its OK listener right after creation, so they depend on
     * showNoticeDialogWithTitle having just assigned it.
     */
    private Dialog noticeDialog;
    private Dialog mainPagePopAdDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook runs, so findViewById works in initView and later
        // hooks; a subclass must override initLayout or getLayoutId to return a real layout
        // resource.
        setContentView(getLayoutId());
        // Order matters: parameters first, then fragments and views, then presenter and listeners,
        // then data; loadCities runs before loadData, so data loading can already look up cities.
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
        loadCities();
        loadData();
    }

    /**
     * Default of 0 means no layout; screens override this or getLayoutId.
     */
    public int initLayout() {
        return 0;
    }

    public int getLayoutId() {
        return initLayout();
    }

    /**
     * Empty hook like the ones below it; onCreate calls each exactly once, in the order listed
     * there.
     */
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

    public void loadCities() {
    }

    public App getApp() {
        // The cast holds only while the manifest's application class is App; anything else throws
        // ClassCastException here.
        return (App) getApplication();
    }

    public SampleApplicationLike getApplicationLike() {
        return SampleApplicationLike.getSampleApplicationLike();
    }

    /** The first loaded city whose name contains the given one or is contained by it. */
    public CityInfo getCityByName(String name) {
        // Matches in both directions and returns the first hit in list order; for example, the
        // name "上海市" matches a city "上海", and "上海" matches "上海市". A null name throws on contains.
        for (CityInfo city : getApp().getCities()) {
            if (name.contains(city.getName()) || city.getName().contains(name)) {
                return city;
            }
        }
        // Also returned when the loaded city list is empty.
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showHint(String msg) {
        showNoticeDialogWithTitle(msg);
    }

    public void showNoticeDialogWithTitle(String title) {
        // Closing the old notice first keeps only one on screen; the field then points to the new
        // dialog, so later dismiss calls reach it.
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

    /**
     * Static accessors so listener classes built with this activity can reach the private dialog
     * fields.
     */
    public static Dialog getNoticeDialog(BaseActivity activity) {
        return activity.noticeDialog;
    }

    public static Dialog getMainPagePopAdDialog(BaseActivity activity) {
        return activity.mainPagePopAdDialog;
    }

    public void gotoWebView(String url) {
        WebViewActivity.start(this, url, 0);
    }

    /** The main page's ad: the image, opening its link when clicked, and a close button. */
    public void showAdPopup(String imageUrl, String link) {
        // The field is reassigned on each call, so getMainPagePopAdDialog returns the most recent
        // ad dialog.
        mainPagePopAdDialog = new Dialog(this);
        mainPagePopAdDialog.setContentView(R.layout.dialog_main_ad);
        ImageView image = mainPagePopAdDialog.findViewById(R.id.dialog_main_ad_img);
        ImageUtil.loadImage(this, imageUrl, image);
        image.setOnClickListener(new ConfirmDialogClickListener(this, link));
        mainPagePopAdDialog.findViewById(R.id.dialog_main_ad_close).setOnClickListener(new DismissDialogClickListener(this));
        mainPagePopAdDialog.show();
    }

    /** The screen's title, shown in its header_title view when the layout has one. */
    public void setHeaderTitle(String title) {
        // setTitle changes the window title as well; the instanceof check also covers layouts
        // without header_title, where findViewById returns null.
        setTitle(title);
        View header = findViewById(R.id.header_title);
        if (header instanceof TextView) {
            ((TextView) header).setText(title);
        }
    }

    /** A notice with a title and content; its confirm button runs the listener and closes it. */
    public void showConfirmDialog(String title, String content, final View.OnClickListener listener) {
        // Title and content are joined with no separator, unlike showNoticeDialogWithContent,
        // which puts a newline between them.
        showNoticeDialogWithTitle(title + content);
        // Replaces the OK listener set by showNoticeDialogWithTitle. The dialog is dismissed
        // before the caller's listener runs, and a null listener throws only at click time.
        noticeDialog.findViewById(R.id.dialog_notice_ok).setOnClickListener(view -> {
            noticeDialog.dismiss();
            listener.onClick(view);
        });
    }

    // ---- members used by the position, store and web page screens ----

    /** Shows the text in the screen's title bar (view_common_title), if the layout has one. */
    public void setTitleText(String title) {
        View titleView = findViewById(R.id.common_title_tv);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    /** Opens the dialer with the number filled in (handed on by the dial listener). */
    public void callPhone(String phone) {
        new DialNumberListener(this).dial(phone);
    }

    /** Opens the dialer with the number filled in. */
    public void makePhoneCall(String phone) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed. For example, "10086" becomes the URI tel:10086.
        startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + phone)));
    }

    /** The screen's page id for tracking; null when the screen has none. */
    public String setPageId() {
        // Subclasses override this; getPageId returns the same value.
        return null;
    }

    /**
     * Keyed by view resource id and created lazily on first lookup.
     */
    private java.util.HashMap<Integer, View> viewCache;

    /** findViewById through a cache (also what the Java list screens override). */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing view is stored as null, but get also returns null for it, so the lookup is
        // simply repeated next time.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Cached views belong to the current layout; clearing is needed after views are replaced, or
     * stale views would be returned.
     */
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /** Fills the empty view (view_empty) of the screen: image, title, content and an optional button. */
    public void initEmptyView(int img, String title, String content, String btnText, View.OnClickListener listener) {
        ((ImageView) findViewById(R.id.empty_view_img)).setImageResource(img);
        ((TextView) findViewById(R.id.empty_view_title)).setText(title);
        // The layout must contain the view_empty ids, since these lookups are cast and used
        // without null checks.
        TextView contentView = findViewById(R.id.empty_view_content);
        contentView.setText(content);
        // A null content hides the content line; a null button text hides the button, though the
        // listener is still attached.
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        TextView button = findViewById(R.id.empty_view_btn);
        button.setText(btnText);
        button.setVisibility(btnText == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public View getCachedView(int id) {
        return findCachedViewById(id);
    }

    /** Whether a user is logged in (the app holds a token). */
    public boolean hasLogin() {
        // Logged in means a non-null, non-empty token, so an empty string counts as logged out.
        String token = getApp().getToken();
        return token != null && !token.isEmpty();
    }

    /** The phone apply: opens the dialer with the platform's hotline. */
    public void attachPresenter(com.lx.bluecollar.presenter.BasePresenter presenter) {
        // Dials the hotline only when a platform config is loaded and its phone is non-empty;
        // otherwise the call does nothing.
        com.lx.bluecollar.bean.common.PlatformConfigInfo config = getApp().getPlatformConfigInfo();
        if (config != null && !config.getPhone().isEmpty()) {
            callPhone(config.getPhone());
        }
    }

    public void showNoticeDialog(CharSequence content) {
        // A null content shows an empty notice instead of throwing.
        showNoticeDialogWithTitle(content == null ? "" : content.toString());
    }

    /** A notice with its content (and a title when given); the button runs the listener. */
    public void showNoticeDialogWithContent(String content, String title, View.OnClickListener listener) {
        // A null or empty title shows the content alone; otherwise the notice reads
        // "title\ncontent". The given listener then replaces the OK action, and this code does not
        // dismiss the dialog for it.
        showNoticeDialogWithTitle(title == null || title.isEmpty() ? content : title + "\n" + content);
        noticeDialog.findViewById(R.id.dialog_notice_ok).setOnClickListener(listener);
    }

    /**
     * One dialog shared by showCancelConfirmDialog, showTwoButtonDialog and
     * showNoticeDialogWithCancelConfirm; getCancelConfirmDialog and
     * getNoticeDialogWithCancelConfirm both return it.
     */
    private Dialog cancelConfirmDialog;

    /** A dialog with a message (and a title when given) and two buttons. */
    public void showCancelConfirmDialog(String content, String title, String cancelText, String confirmText,
                                        View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // Closes any previous two-button dialog so only one is open.
        dismissCancelConfirmDialog();
        cancelConfirmDialog = new Dialog(this);
        cancelConfirmDialog.setContentView(R.layout.dialog_cancel_confirm);
        ((TextView) cancelConfirmDialog.findViewById(R.id.dialog_cancel_confirm_content))
                .setText(title == null || title.isEmpty() ? content : title + "\n" + content);
        TextView cancel = cancelConfirmDialog.findViewById(R.id.dialog_cancel_confirm_cancel);
        cancel.setText(cancelText);
        // A null listener falls back to a DialogSkipClickListener or DialogRetryClickListener
        // built with this activity.
        cancel.setOnClickListener(cancelListener == null ? new DialogSkipClickListener(this) : cancelListener);
        TextView confirm = cancelConfirmDialog.findViewById(R.id.dialog_cancel_confirm_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(confirmListener == null ? new DialogRetryClickListener(this) : confirmListener);
        cancelConfirmDialog.show();
    }

    public void dismissCancelConfirmDialog() {
        if (cancelConfirmDialog != null) {
            cancelConfirmDialog.dismiss();
        }
    }

    public static Dialog getCancelConfirmDialog(BaseActivity activity) {
        return activity.cancelConfirmDialog;
    }

    private Dialog shareMenuDialog;

    /** The share menu (platforms); a pick goes to the callback. */
    public void showSharePopWindow(com.lx.bluecollar.adapter.common.ShareMenuListAdapter.ShareMenuCallback callback) {
        // Closes any previous share menu first, then builds a fresh list and adapter each time.
        dismissShareMenuDialog();
        shareMenuDialog = new Dialog(this);
        android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView(this);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        com.lx.bluecollar.adapter.common.ShareMenuListAdapter adapter = new com.lx.bluecollar.adapter.common.ShareMenuListAdapter(this);
        adapter.setListener(callback);
        list.setAdapter(adapter);
        shareMenuDialog.setContentView(list);
        // under the platforms, a cancel button that closes the menu
        int cancelHeight = (int) (48 * getResources().getDisplayMetrics().density);
        // The padding keeps the last platform row visible above the cancel button, which overlays
        // the list.
        list.setPadding(0, 0, 0, cancelHeight);
        TextView cancel = new TextView(this);
        cancel.setText(R.string.share_menu_cancel);
        cancel.setGravity(android.view.Gravity.CENTER);
        cancel.setOnClickListener(new ConfirmCloseClickListener(this));
        // Added on top of the list rather than inside it, and pinned to the bottom by
        // Gravity.BOTTOM in the layout params.
        shareMenuDialog.addContentView(cancel, new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, cancelHeight, android.view.Gravity.BOTTOM));
        shareMenuDialog.show();
    }

    public static Dialog getShareMenuPopupWindow(BaseActivity activity) {
        return activity.shareMenuDialog;
    }

    public void dismissShareMenuDialog() {
        if (shareMenuDialog != null) {
            shareMenuDialog.dismiss();
        }
    }

    /** Dims (alpha below 1) or restores the window behind a popup. */
    public void setBackgroundAlpha(float alpha) {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window alpha applies to the whole activity window; 1.0 restores it, and values below 1
        // make it translucent.
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    public View getRootLayout() {
        // android.R.id.content is the parent of the layout set in onCreate, which is why popups
        // use it as their anchor.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    // ---- members used by the agent and wage agreement screens ----

    /** A message with two buttons (the left one reads "取消" when no text is given). */
    public void showTwoButtonDialog(String content, String leftText, String rightText,
                                    View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Always shown without a title; a null or empty left text becomes "取消", while the right
        // text is passed through as given.
        showCancelConfirmDialog(content, null, leftText == null || leftText.isEmpty() ? "取消" : leftText,
                rightText, leftListener, rightListener);
    }

    // ---- members used by the reservation screens ----

    /** The screen's page id (setPageId's answer), the prefix of its tracked events. */
    public String getPageId() {
        return setPageId();
    }

    /** Puts the text on the clipboard. */
    public void copyToClipboard(String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip, stored as plain text with the label "text".
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
    }

    /** The screen's content view, where popups are anchored. */
    public View getContentView() {
        return getRootLayout();
    }

    // ---- members used by the reservation list ----

    /** Loads the screen's data again (the retry button of an error state), then runs the callback. */
    public void retry(ActionCallback callback) {
        // Reruns only initData, not loadData; the callback runs as soon as initData returns and
        // must not be null.
        initData();
        callback.onAction();
    }

    /** Kotlin's default-argument form of retry: bit 1 of the mask leaves the callback out (one that does nothing). */
    public static void retry$default(BaseActivity activity, ActionCallback callback, int mask, Object marker) {
        // With mask 1 the caller's callback is ignored and an EmptyCallback is used instead; with
        // mask 0 the given callback is used.
        activity.retry((mask & 1) != 0 ? new EmptyCallback() : callback);
    }

    // ---- members used by the search screen ----

    /** Hides the screen's loading view (activity_loading), when its layout has one. */
    public void dismissLoading() {
        // Closes both kinds of loading: the dialog from showLoading2 and the in-layout
        // activity_loading view, either of which may be absent.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View loading = findViewById(R.id.activity_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /** Closes the soft keyboard of the focused view. */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        // Without a focused view there is no window token to use, so nothing happens.
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    // ---- members used by the messages list (activity/* screens) ----

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    /** The empty view with an image and a title (a string resource). */
    public void setEmptyView(int img, int title) {
        // Content and button are null, so initEmptyView hides both.
        initEmptyView(img, getString(title), null, null, null);
    }

    // ---- members used by the user centre and the home tab's free membership offer ----

    /**
     * A notice with a cancel and a confirm button (the confirm button's text and action given);
     * with no cancel action given, the cancel button closes it.
     */
    public void showNoticeDialogWithCancelConfirm(String content, String title, String confirmText,
                                                  View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // Cancel always reads "取消". Null listeners fall back to CloseDialogClickListener for
        // cancel and DialogHideClickListener for confirm.
        showCancelConfirmDialog(content, title, "取消", confirmText,
                cancelListener == null ? new CloseDialogClickListener(this) : cancelListener,
                confirmListener == null ? new DialogHideClickListener(this) : confirmListener);
    }

    /** Kotlin's default-argument form: bit 2 of the mask leaves the title out, bit 8 the cancel action. */
    public static void showNoticeDialogWithCancelConfirm$default(BaseActivity activity, String content, String title,
                                                                 String confirmText, View.OnClickListener cancelListener,
                                                                 View.OnClickListener confirmListener, int mask, Object marker) {
        // Mask 10 (bits 2 and 8) gives an empty title, so only the content shows, and a null
        // cancel action, so the default closes the dialog; the confirm listener is always passed
        // as given.
        activity.showNoticeDialogWithCancelConfirm(content, (mask & 2) != 0 ? "" : title, confirmText,
                (mask & 8) != 0 ? null : cancelListener, confirmListener);
    }

    public static Dialog getNoticeDialogWithCancelConfirm(BaseActivity activity) {
        return activity.cancelConfirmDialog;
    }

    private android.widget.PopupWindow imgPopupWindow;

    /** A picture over the screen with a button under it (its text and action given) and a close button. */
    public void showImgPopupWindow(String imageUrl, String buttonText, View.OnClickListener listener) {
        // Closes any earlier picture popup before building a new one.
        dismissImgPopupWindow();
        View view = getLayoutInflater().inflate(R.layout.pop_img, null);
        // a tap on the dimmed backdrop closes the popup too (not one on the picture)
        view.setOnClickListener(new RefreshClickListener(this));
        // A clickable picture consumes its own taps, so they never reach the backdrop listener set
        // above.
        view.findViewById(R.id.pop_img_img).setClickable(true);
        ImageUtil.loadImage(this, imageUrl, (ImageView) view.findViewById(R.id.pop_img_img));
        TextView button = view.findViewById(R.id.pop_img_btn);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        view.findViewById(R.id.pop_img_close).setOnClickListener(new BackClickListener(this));
        // The final true makes the popup focusable, so it takes the back key and focus away from
        // the activity.
        imgPopupWindow = new android.widget.PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
        imgPopupWindow.showAtLocation(getRootLayout(), android.view.Gravity.CENTER, 0, 0);
    }

    public void dismissImgPopupWindow() {
        if (imgPopupWindow != null) {
            imgPopupWindow.dismiss();
        }
    }

    // ---- members used by the user's lists (favourites, applications, work records) ----

    /** Fills the empty view from string resources; the button shows only when its text is given (not 0). */
    public void showEmptyNotice(int img, int title, int content, Boolean shown, int btnText, View.OnClickListener listener) {
        // A button text of 0 becomes null, which hides the button; title and content must be valid
        // string ids, or getString throws.
        initEmptyView(img, getString(title), getString(content), btnText == 0 ? null : getString(btnText), listener);
    }

    /** The empty view with no button. */
    public void showEmptyNotice(int img, int title, int content) {
        // Passes 0 as the button text, so no button is shown.
        showEmptyNotice(img, title, content, true, 0, null);
    }

    // ---- members used by the clock-in tab ----

    private Dialog loadingDialog;

    /** A loading dialog over the screen (a spinner) until dismissLoading(); back closes it. */
    public void showLoading2() {
        // Created once and reused; the isShowing check stops repeated calls from stacking shows,
        // and dismissLoading hides it without discarding it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new android.widget.ProgressBar(this));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // ---- members used by the weekly salary, hourly wage, entry reward and daily return screens ----

    /** The view cache's other name (the decompiled list screens override it). */
    public void clearViewCache() {
        clearFindViewByIdCache();
    }

    /** Shows or hides the line under the title bar. */
    public void showTitleLine(boolean shown) {
        // Does nothing on layouts without common_title_line.
        View line = findViewById(R.id.common_title_line);
        if (line != null) {
            line.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Fills the screen's empty view (view_empty): image, title, and an optional content and button. */
    public void showEmptyView(int img, String title, String content, String btnText, View.OnClickListener listener) {
        initEmptyView(img, title, content, btnText, listener);
    }

    /** Kotlin's default-argument form: bits 4, 8 and 16 of the mask leave out the content, button text and listener. */
    public static void showEmptyView$default(BaseActivity activity, int img, String title, String content, String btnText,
                                             View.OnClickListener listener, int mask, Object marker) {
        // For example, mask 24 (bits 8 and 16) nulls the button text and listener, hiding the
        // button while the content is kept.
        activity.showEmptyView(img, title, (mask & 4) != 0 ? null : content, (mask & 8) != 0 ? null : btnText,
                (mask & 16) != 0 ? null : listener);
    }

    /** Back to the main screen (the one under this screen), showing its tab with this index. */
    public void gotoMainPage(Integer index) {
        // With CLEAR_TOP and SINGLE_TOP, screens above an existing MainActivity are finished, and
        // that instance receives the tab index through onNewIntent instead of being recreated.
        startActivity(new android.content.Intent(this, com.lx.bluecollar.activity.MainActivity.class)
                .putExtra(com.lx.bluecollar.activity.MainActivity.TAB_INDEX, index)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    // ---- members used by the balance, withdraw and bank card screens ----

    /** Lets a button take clicks or not (a disabled one shows greyed). */
    public void setBtnClickable(TextView button, boolean clickable) {
        // setEnabled drives the greyed look; setClickable is set too so clicks are blocked either
        // way.
        button.setEnabled(clickable);
        button.setClickable(clickable);
    }

    private android.widget.PopupWindow bindingCardsPopupWindow;

    /**
     * The user's cards under a title, the selected one ticked; a tap on a card goes to the listener,
     * the row under them starts binding a new card from the given screen.
     */
    public void showBindingCardsWindow(BaseActivity activity, java.util.ArrayList<com.lx.bluecollar.bean.account.BankCardInfo> cards,
                                       com.lx.bluecollar.bean.account.BankCardInfo selected,
                                       com.lx.bluecollar.listener.RecyclerViewItemClickListener listener, String title) {
        // Closes any earlier card list before inflating a new one.
        dismissBindingCardsPopup();
        View view = getLayoutInflater().inflate(R.layout.pop_cards_list, null);
        TextView titleView = view.findViewById(R.id.cards_list_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        android.support.v7.widget.RecyclerView list = view.findViewById(R.id.cards_list_recyclerview);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        com.lx.bluecollar.adapter.common.PopCardsListAdapter adapter = new com.lx.bluecollar.adapter.common.PopCardsListAdapter(this, cards);
        adapter.setSelectedCard(selected);
        // A method reference adapts the given listener's onClick to the adapter's click interface.
        adapter.setOnItemClickListener(listener::onClick);
        list.setAdapter(adapter);
        view.findViewById(R.id.cards_list_close).setOnClickListener(new PopupDismissClickListener(this));
        view.findViewById(R.id.cards_list_add).setVisibility(View.VISIBLE);
        // Binding starts from the activity passed in, not necessarily this one.
        view.findViewById(R.id.cards_list_add).setOnClickListener(new BindCardPopupClickListener(this, activity));
        // Full width, wrapped height, shown at the bottom of the content view, and focusable so
        // back closes it.
        bindingCardsPopupWindow = new android.widget.PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindingCardsPopupWindow.showAtLocation(getRootLayout(), android.view.Gravity.BOTTOM, 0, 0);
    }

    public void dismissBindingCardsPopup() {
        if (bindingCardsPopupWindow != null) {
            bindingCardsPopupWindow.dismiss();
        }
    }

    public static android.widget.PopupWindow getBindingCardsPopupWindow(BaseActivity activity) {
        return activity.bindingCardsPopupWindow;
    }

    // ---- members used by the IOU repayment screen ----

    /** A notice with its title and content whose button runs the listener. */
    public void showNoticeDialogWithCancelConfirm(String title, String content, View.OnClickListener listener) {
        // The argument order differs: this overload takes title first, and it is passed on as
        // showNoticeDialogWithContent(content, title, listener).
        showNoticeDialogWithContent(content, title, listener);
    }
}
