/*
 * Turns a WGS-84 point into GCJ-02 by adding latitude and longitude offsets. The two series of
 * polynomial and sine terms give length offsets around 105°E, 35°N. wgs2gcj then divides them by
 * the ellipsoid's curvature radii at the point's latitude to turn them into degrees.
 */
package com.quaralia.core.util.gis;

/**
 * Coordinate conversion WGS-84 (GPS) to GCJ-02 (the offset system of Chinese maps), with the published
 * Krasovsky-ellipsoid formula. Points outside China are returned unchanged.
 */
public class CoordMath {
    /**
     * Semi-major axis in metres and squared eccentricity of the Krasovsky ellipsoid.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static MyLatLngPoint wgs2gcj(MyLatLngPoint point) {
        double lat = point.getLat();
        double lng = point.getLng();
        // A rectangle around China in degrees; outside it the same point instance is returned, not
        // a copy.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return point;
        }
        // Both series take offsets from 105°E, 35°N: x comes from longitude and y from latitude.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²φ, the term that both curvature radii share.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The meridian radius a(1-e²)/magic^(3/2) turns the latitude offset into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // The radius of the parallel, a·cos φ/√magic, turns the longitude offset into degrees.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new MyLatLngPoint(lat + dLat, lng + dLng);
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
