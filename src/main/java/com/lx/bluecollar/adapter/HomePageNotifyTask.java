/*
 * Runnable that asks the adapter to rebind only the item at adapter position 1.
 */
package com.lx.bluecollar.adapter;

final class HomePageNotifyTask implements Runnable {
  final HomePageAdapter adapter;

  @Override
  public final void run() {
    adapter.notifyItemChanged(1);
  }

  HomePageNotifyTask(HomePageAdapter adapter) {
    this.adapter = adapter;
  }
}
