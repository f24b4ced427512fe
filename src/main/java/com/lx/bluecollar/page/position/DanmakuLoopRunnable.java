package com.lx.bluecollar.page.position;

import com.lx.bluecollar.bean.common.DanmakuInfo;

/**
 * Cycles danmaku messages on a worker thread until it is interrupted, recycling shown ones once
 * the pending list runs out.
 */
final class DanmakuLoopRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            while(true) {
                // When all messages have been shown, the old list refills the pending one; if both
                // are empty, get(0) throws and ends the loop.
                if(PositionDetailActivity.getMessageList(activity).isEmpty()) {
                    PositionDetailActivity.getMessageList(activity).addAll(PositionDetailActivity.getOldMessageList(activity));
                    PositionDetailActivity.getOldMessageList(activity).clear();
                }

                DanmakuInfo danmaku = PositionDetailActivity.getMessageList(activity).get(0);
                PositionDetailActivity.addDanmakuFor(activity, danmaku);
                PositionDetailActivity.getMessageList(activity).remove(danmaku);
                PositionDetailActivity.getOldMessageList(activity).add(danmaku);
                // Waits 1.0 to 2.9 seconds: 10 plus random 0..20 truncates to 10..29, times 100
                // milliseconds.
                Thread.sleep((long)((int)(10.0D + Math.random() * (double) 20) * 100));
            }
        } catch (InterruptedException e) {
            // The screen interrupts the loop when it is destroyed; the thread ends here.
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    final PositionDetailActivity activity;

    DanmakuLoopRunnable(PositionDetailActivity activity) {

        this.activity = activity;

    }

    // Rethrows any throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
