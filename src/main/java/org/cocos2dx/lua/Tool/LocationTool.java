/*
 * Returns the newest cached location fix among the enabled providers, as long as fine or coarse
 * location permission is held. It can also ask for one fresh fix for a listener.
 */
package org.cocos2dx.lua.Tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

public class LocationTool {
    private final Context context;

    public LocationTool(Context context) {
        this.context = context;
    }

    /**
     * The newest last known fix of the location providers, or null without a location
     * permission. A given listener also gets one update.
     */
    public Location getLocation(LocationListener listener) {
        // Null needs both permissions missing; either one is enough, and with neither no update is
        // requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Only a strictly newer fix wins: gps at time 100 and network at 200 give the network
            // fix, while equal times keep the provider listed first.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (listener != null) {
            // The fresh fix reaches the listener later on the main looper; the return value is
            // still the cached one.
            manager.requestSingleUpdate(new Criteria(), listener, Looper.getMainLooper());
        }
        return newest;
    }
}
