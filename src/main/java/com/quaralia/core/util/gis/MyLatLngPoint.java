/*
 * An immutable latitude/longitude pair; conversions such as CoordMath.wgs2gcj return a new point
 * instead of changing one.
 */
package com.quaralia.core.util.gis;

/**
 * A latitude/longitude pair in degrees.
 */
public class MyLatLngPoint {
    private final double lat;
    private final double lng;

    public MyLatLngPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
