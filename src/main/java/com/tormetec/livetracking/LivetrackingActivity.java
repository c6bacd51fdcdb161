/*
 * Shows one order's delivery on a Google map and keeps the driver's marker moving. Startup parses
 * the order from the intent extra, asks for location permission and requests a device fix. The
 * first fix builds the map fragment, places the driver, store and delivery markers, and fetches a
 * driving route whose polyline arrives in onTaskDone. While the activity is resumed, a handler
 * polls the server every delay milliseconds for the driver's position and slides the driver marker
 * there. The shared fields google_Map and driverMarker stay null until the map is ready, so polls
 * before then change nothing.
 */
package com.tormetec.livetracking;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.directionhelpers.FetchURL;
import com.tormetec.directionhelpers.TaskLoadedCallback;
import com.tormetec.js_dialogs.JsCommonDialog;
import com.tormetec.myorder.MyOrderModal;
import com.tormetec.order.SelectLocationActivity;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.Location_gps;
import com.tormetec.utils.PermissionUtils;
import com.tormetec.config.Api;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives device fixes as the Location_gps.LocationData listener and the directions result as the
 * TaskLoadedCallback.
 */
public class LivetrackingActivity extends BaseActivity implements Location_gps.LocationData, TaskLoadedCallback {
    @BindView(R.id.fl_LiveTracking_map)
    FrameLayout flLiveTrackingMap;
    private MyOrderModal myOrderModal;
    private SupportMapFragment mSupportMapFragment;
    private Location_gps loc_gps;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int PERMISSION_RESULT_CODE = 3;
    private String PERMISSION_ACCESS_LOCATION[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Both start as the string "0.0" (from "" + 0.0), and SetMap compares against exactly that
     * text to tell whether a fix was stored.
     */
    private String lattitude = "" + 0.0, longitude = "" + 0.0;
    private SelectLocationActivity.AutoCompleteAdapter adapter;
    private LatLng latLng;
    private boolean isForCurrentLocation = false;
    private boolean isFromPermissionScreen = false;
    private GoogleMap google_Map;
    private Marker marker, deliveryMarker, storeMarker, driverMarker;
    /**
     * Set true just before a location request so GetLocation acts on one fix and ignores later
     * updates.
     */
    private boolean location = false;
    private Polyline currentPolyline;
    private Runnable runnable;
    /**
     * Created with the activity on the main thread, so the polling runnables run there and can
     * touch the map.
     */
    private Handler handler = new Handler();
    /**
     * Polling interval: the first poll runs 5000 ms after onResume and each later one 5000 ms
     * after the previous poll was issued.
     */
    private int delay = 5000; //milliseconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livetracking);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.trak_order_live), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // The order arrives as JSON under the extra key "MY_ORDER_MODAl" and is read before any
        // location request, because map setup and every poll use it.
        myOrderModal = AppClass.getGson().fromJson(getIntent().getStringExtra("MY_ORDER_MODAl"), MyOrderModal.class);
        loc_gps = new Location_gps(this, this, this);
        // Without permission, isLocationPermission has already started the system request, and the
        // fix is then requested from onRequestPermissionsResult instead.
        if (isLocationPermission()) {
            getCurrentLocation();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The runnable reschedules itself after each poll, giving a loop every delay ms that only
        // the removal in onPause stops.
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                serViceGetlatlng();
                handler.postDelayed(runnable, delay);

            }
        }, delay);

        // Returning from the app settings screen relaunches this activity with the same intent and
        // no transition, so initialize runs again and rechecks the permission.
        if (isFromPermissionScreen) {
            isFromPermissionScreen = false;
            startActivity(getIntent());
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Stops the poll loop so no requests are issued while the activity is paused.
        handler.removeCallbacks(runnable);
        super.onPause();

    }

    private void initilizeMap() {
        // Reuses a map fragment already in the container and only creates and commits a new one
        // when none is found.
        mSupportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_LiveTracking_map);
        if (mSupportMapFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mSupportMapFragment = SupportMapFragment.newInstance();
            ft.replace(R.id.fl_LiveTracking_map, mSupportMapFragment).commit();
        }
    }

    /**
     * Once the map is ready, this configures it, centres it at zoom 19 on the given point and
     * places the driver marker there. The store and delivery markers and the route request
     * additionally need myOrderModal.
     */
    public void setUpMap(final double map_lat, final double map_lng) {
        try {
            mSupportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    google_Map = googleMap;
                    google_Map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    // Leaves the map unconfigured and without markers only when both fine and
                    // coarse location are denied.
                    if (ActivityCompat.checkSelfPermission(LivetrackingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LivetrackingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    google_Map.setMyLocationEnabled(false);
                    google_Map.getUiSettings().setZoomControlsEnabled(false);
                    google_Map.getUiSettings().setMyLocationButtonEnabled(true);
                    google_Map.getUiSettings().setCompassEnabled(true);
                    google_Map.getUiSettings().setRotateGesturesEnabled(true);
                    google_Map.getUiSettings().setZoomGesturesEnabled(true);
                    google_Map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(map_lat, map_lng)).zoom(19).build()));
                    // The coordinates are stored back as strings and reparsed for the driver
                    // marker, which later polls animate away from this starting point.
                    lattitude = String.valueOf(map_lat);
                    longitude = String.valueOf(map_lng);
                    // adding new marker which will be updated over time
                    driverMarker = google_Map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_marker)).position(new LatLng(Double.parseDouble(lattitude), Double.parseDouble(longitude))));

                    if (myOrderModal != null) {
                        deliveryMarker = google_Map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.destinationpoint)).position(new LatLng(Double.parseDouble(myOrderModal.getLatitude()), Double.parseDouble(myOrderModal.getLongitude()))));
                        storeMarker = google_Map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)).position(new LatLng(Double.parseDouble(myOrderModal.getStore_latitude()), Double.parseDouble(myOrderModal.getStore_longitude()))));


                        // The route runs from the store to the delivery address, not from the
                        // driver, and onTaskDone expects the result as PolylineOptions in
                        // values[0].
                        new FetchURL(LivetrackingActivity.this).execute(getUrl(storeMarker.getPosition(), deliveryMarker.getPosition(), "driving"), "driving");

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Directions API JSON request. For origin (10.0, 20.0), dest (10.5, 20.5) and
     * "driving", the query is origin=10.0,20.0&destination=10.5,20.5&mode=driving&key= followed by
     * the google_api_key string resource.
     */
    private String getUrl(LatLng origin, LatLng dest, String directionMode) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Mode
        String mode = "mode=" + directionMode;
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        return "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=" + getString(R.string.google_api_key);
    }

    /**
     * Does nothing without a connection. Otherwise it arms the one-shot location flag before
     * asking Location_gps for an initial fix and a location request, so the first GetLocation
     * callback is accepted.
     */
    private void getCurrentLocation() {
        if (isInernetConnectionIsAvailable()) {
            location = true;
            loc_gps.get_Initlocation();
            loc_gps.set_request();
        }
    }

    /**
     * Returns true only when PermissionUtils.hasSelfPermission reports the location permissions
     * granted. Otherwise it starts the system request and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isLocationPermission() {
        if (PermissionUtils.hasSelfPermission(this, PERMISSION_ACCESS_LOCATION)) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions(PERMISSION_ACCESS_LOCATION, PERMISSION_RESULT_CODE);
            } else {
                requestPermissions(PERMISSION_ACCESS_LOCATION, PERMISSION_RESULT_CODE);
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_RESULT_CODE) {
            // Both the fine and coarse entries must be granted to continue; any refusal shows the
            // dialog that leads to the app settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isFromPermissionScreen = false;
                getCurrentLocation();
            } else {
                showAlertDialogToGetPermission();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A location-settings result other than RESULT_OK shows a dialog whose button asks for a
        // location again.
        if (requestCode == Location_gps.REQUEST_CHECK_SETTINGS) {
            if (resultCode != RESULT_OK) {
                showAlertDialogToTurnOnLocation();
            }
        }
    }

    private void showAlertDialogToGetPermission() {
        new JsCommonDialog(this, R.string.app_name, getString(R.string.allow_permission_settings), R.string.settings, 0, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                // Marks the trip to settings so onResume restarts the activity when the user comes
                // back.
                isFromPermissionScreen = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onNegatievButtonClick() {

            }
        }).setCancelable(false).show();
    }

    private void showAlertDialogToTurnOnLocation() {
        new JsCommonDialog(this, R.string.app_name, "We can not move forward without turning on this service", R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                // Retries the whole request, which checks connectivity again.
                getCurrentLocation();
            }

            @Override
            public void onNegatievButtonClick() {
            }
        }).setCancelable(false).show();
    }

    @Override
    public void GetLocation(double latitude, double longitude) {
        // Only the first fix after getCurrentLocation is used; clearing the flag turns later
        // updates into no-ops, so the map and markers are built once.
        if (location) {
            location = false;
            this.lattitude = "" + latitude;
            this.longitude = "" + longitude;

            // SetMap does no background work; its onPostExecute runs the map setup on the main
            // thread.
            new SetMap().execute();

        }
    }

    @Override
    public void onTaskDone(Object... values) {
        // Removes the previous route so repeated directions results leave a single polyline on the
        // map.
        if (currentPolyline != null) {
            currentPolyline.remove();
        }
        currentPolyline = google_Map.addPolyline((PolylineOptions) values[0]);
    }

    /**
     * Slides the marker linearly from its current spot to toPosition over 500 ms in 16 ms steps on
     * the main thread. For example, at 250 ms t = 0.5 puts it halfway. At the end it is shown, or
     * hidden when hideMarker is true.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Projection projection = google_Map.getProjection();
        // The start point goes through the map projection to screen pixels and back rather than
        // being read directly.
        final LatLng startLatLng = projection.fromScreenLocation(projection.toScreenLocation(marker.getPosition()));

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / 500);
                double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    private class SetMap extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            initilizeMap(); // fragment work belongs on the main thread
            // Sets up the map unless both coordinate strings are still exactly "0.0".
            if (!lattitude.equals("0.0") || !longitude.equals("0.0"))
                setUpMap(Double.parseDouble(lattitude), Double.parseDouble(longitude));
        }
    }

    /**
     * Asks the server for this order's driver position using the stored user id and the order id;
     * ServiceCall hands the JSON array to the listener below.
     */
    private void serViceGetlatlng() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        map.put("order_id", myOrderModal.getOrder_id());
        new ServiceCall(this, Api.getletlong, map, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                if (driverMarker != null) {
                    try {
                        // Expects the first array element to hold a "list" object, parsed into
                        // LiveTrakingModal. Any parse or missing-key error is caught and printed,
                        // so one bad response skips only that update.
                        JSONObject mainObject = response.getJSONObject(0).getJSONObject("list");
                        LiveTrakingModal liveTrakingModal = AppClass.getGson().fromJson(mainObject.toString(), LiveTrakingModal.class);
                        String lat = liveTrakingModal.getDriverDetail().getLatitude();
                        String lng = liveTrakingModal.getDriverDetail().getLongitude();
                        // Empty coordinates leave the marker and camera where they are until a
                        // later poll.
                        if (StringUtils.isNotEmpty(lat) && StringUtils.isNotEmpty(lng)) {
                            animateMarker(driverMarker, new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), false);
                            google_Map.moveCamera(CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), 19.0f));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {

            }

            @Override
            public void onNetowkisOn() {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onCallFinish() {

            }

            @Override
            public void onError(JSONArray response) throws JSONException {

            }
        });
    }

}
