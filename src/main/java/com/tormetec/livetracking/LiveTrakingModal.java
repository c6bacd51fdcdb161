package com.tormetec.livetracking;

import com.google.gson.annotations.SerializedName;

/**
 * The "list" object of the getletlong reply: where the driver of the order is now.
 */
public class LiveTrakingModal {

    @SerializedName("driverDetail")
    private DriverDetail driverDetail;

    public DriverDetail getDriverDetail() {
        return driverDetail;
    }

    /**
     * Latitude and longitude come as strings and may be empty while the driver has not reported
     * a position yet.
     */
    public static class DriverDetail {
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
