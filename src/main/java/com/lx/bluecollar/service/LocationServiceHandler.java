package com.lx.bluecollar.service;

import android.os.Handler;
import android.os.Message;

import com.lx.bluecollar.util.Logger;

import j.b.a.e_2;

public final class LocationServiceHandler extends Handler {
    final LocationService service;

    @Override
    public void handleMessage(@e_2 Message msg) {
        Logger.INSTANCE.log(LocationService.getTag(service), "########### stopSelf ###########");
        service.stopSelf();
    }

    LocationServiceHandler(LocationService service) {
        this.service = service;
    }
}
