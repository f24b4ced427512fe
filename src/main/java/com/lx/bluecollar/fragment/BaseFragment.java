/*
 * Base of the tab fragments. onCreateView inflates the layout id from initLayout() without
 * attaching it. onViewCreated then calls initParams, initViews, setListeners and initData in that
 * order, so subclasses read arguments first, then find views, then wire them, and finally load
 * data. All hooks but initLayout are empty by default. The helpers cast the host activity and
 * application, so the fragment must sit in a BaseActivity inside App.
 */
package com.lx.bluecollar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lx.bluecollar.App;
import com.lx.bluecollar.page.BaseActivity;

/**
 * The base of the tab fragments: it inflates initLayout() and runs the template steps in order
 * once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initViews();
        setListeners();
        initData();
    }

    public abstract int initLayout();

    public void initParams() {
    }

    public void initViews() {
    }

    public void setListeners() {
    }

    public void initData() {
    }

    @Nullable
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public BaseActivity baseActivity() {
        return (BaseActivity) getActivity();
    }

    public App getApp() {
        return (App) getActivity().getApplication();
    }

    public App app() {
        return getApp();
    }

    /**
     * Works only after onCreateView has returned a view, since getView() is null before that.
     */
    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Opens the dialer with the number filled in. */
    public void dialPhone(String number) {
        getBaseActivity().callPhone(number);
    }

    // ---- members used by the clock-in tab ----

    /** Opens the login screen; its result (request code 5) comes back to this fragment. */
    public void gotoLogin() {
        startActivityForResult(new android.content.Intent(getActivity(), com.lx.bluecollar.page.user.LoginActivity.class),
                com.lx.bluecollar.page.user.LoginActivity.REQUEST_LOGIN);
    }

    /** Whether the user's entry position (the company they work for) can be asked for: a logged-in user. */
    public boolean hasEntryPosition() {
        return baseActivity().hasLogin();
    }
}
