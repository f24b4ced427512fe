/*
 * Starts the location service the way the clock-in tab does, with a device id extra, while a GPS
 * fix with an address extra is in place. It then waits for the server to save a new position for
 * the logged-in phone. It checks that the entry joins the address and the device id. After six
 * seconds of main-looper time the service must have stopped itself.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lx.bluecollar.service.LocationService;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The location upload service, started as the clock-in tab starts it (with the device id). */
public class LocationServiceTest extends AppTestCase {

    @Test
    public void sendsThePositionThenStopsItself() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The token is stored with the Bearer prefix, in the same form the login screen stores it.
        app.setToken("Bearer " + server.issueToken("13800000002"));
        locateIn("上海", 31.2304, 121.5183);
        // Reads back the GPS provider's last known fix that locateIn left, so an address extra can
        // be added to it.
        Location fix = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Bundle extras = fix.getExtras();
        extras.putString("address", "上海市浦东新区张杨路500号");
        fix.setExtras(extras);
        // The count before starting, so the wait below detects only the entry this service sends.
        int before = server.savedLocations("13800000002").size();

        Intent intent = new Intent(app, LocationService.class).putExtra("device_id", "dev-42");
        LocationService service = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1).get();
        waitFor("the position", () -> server.savedLocations("13800000002").size() > before);
        List<String> saved = server.savedLocations("13800000002");
        // The saved text is the fix's address, two spaces, then the device id extra.
        assertEquals("上海市浦东新区张杨路500号  dev-42", saved.get(saved.size() - 1));
        // Advances the main looper's clock by six seconds; the service must stop itself within
        // that time after sending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
