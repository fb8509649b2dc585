// Stand-in for the map page of the maker's plug-in "baidumap" (its map and location SDK cannot be had): shows no
// map; answers at once with the device's current location from Android's location service (the newest last known
// fix of the enabled providers) as resultData {"locations":[{"address":"lat,lng","name":"","latitude":..,
// "longitude":..}]}, or is cancelled with a toast when there is none.
package com.quaralia.baidumap.plugin;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaralia.app.R;

import java.util.Locale;

public class LocationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            Toast.makeText(this, R.string.toast_location_fail, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            JsonObject place = new JsonObject();
            place.addProperty("address", String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude()));
            place.addProperty("name", "");
            place.addProperty("latitude", location.getLatitude());
            place.addProperty("longitude", location.getLongitude());
            JsonArray locations = new JsonArray();
            locations.add(place);
            JsonObject result = new JsonObject();
            result.add("locations", locations);
            setResult(RESULT_OK, new Intent().putExtra("resultData", result.toString()));
        }
        finish();
    }
}
