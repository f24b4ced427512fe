/*
 * The bind presenter reports only through these five callbacks, and the interface sets no order
 * among them.
 */
package com.lx.bluecollar.page.user.view;

/** A screen binding a bank card with its SMS code, as its presenter reports to it. */
public interface BankCardView {
    void onPageReady();

    void onBindSuccess();

    void onShowError(String message);

    void onShowMessage(String message);

    void onSubmitStart();
}
