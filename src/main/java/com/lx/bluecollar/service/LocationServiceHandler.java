/*
 * Handler that stops the location service on any message, logging first; the message itself is
 * never read.
 */
package com.lx.bluecollar.service;

import android.os.Handler;
import android.os.Message;

import com.lx.bluecollar.util.Logger;

import org.jetbrains.annotations.Nullable;

public final class LocationServiceHandler extends Handler {
    final LocationService service;

    @Override
    public void handleMessage(@Nullable Message msg) {
        Logger.INSTANCE.log(LocationService.getTag(service), "########### stopSelf ###########");
        service.stopSelf();
    }

    LocationServiceHandler(LocationService service) {
        this.service = service;
    }
}
