/*
 * Each start command starts its own location request and, through the fix listener, schedules its
 * own stop message five seconds after the fix. Pending messages and the presenter are torn down in
 * onDestroy.
 */
package com.lx.bluecollar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lx.bluecollar.presenter.misc.LocationPresenter;
import com.lx.bluecollar.util.LocationUtil;

import kotlin.jvm.internal.Ref;

/**
 * Sends the device's position to the server after a clock-in (DakaFragment starts it with the
 * "device_id" extra): one location fix, its address saved with the device id, then the service
 * stops itself (LocationServiceHandler) a little after the fix, once the upload has gone out.
 */
public class LocationService extends Service {

    private static final long STOP_DELAY = 5000L;

    private final String tag = "LocationService";
    private final LocationServiceHandler handler = new LocationServiceHandler(this);
    private LocationPresenter presenter;

    /**
     * These static accessors let code outside the class read the private tag and presenter.
     */
    public static String getTag(LocationService service) {
        return service.tag;
    }

    public static LocationPresenter getPresenter(LocationService service) {
        return service.presenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new LocationPresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Ref.ObjectRef deviceId = new Ref.ObjectRef();
        // A null intent leaves the device id null. The id is held in a Ref.ObjectRef, so the
        // callback holds it by reference.
        deviceId.element = intent == null ? null : intent.getStringExtra("device_id");
        LocationUtil.INSTANCE.startLocation(this, new LocationServiceCallback(this, deviceId), true,
                info -> handler.sendEmptyMessageDelayed(0, STOP_DELAY), null);
        // START_NOT_STICKY means the system does not restart the service after killing it, so a
        // lost run is not repeated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message, so a stop message still waiting cannot
        // arrive after destruction.
        handler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
