/*
 * Lets the user pick a point on a Google map and returns it with its address. The starting
 * coordinates come from the LATITUDE and LONGITUDE extras. Whenever the camera comes to rest, its
 * centre becomes the point and GetAddressAsync reverse-geocodes it, while a pick from the search
 * box sets the point and the address together and then moves the camera. The fields lattitude,
 * longitude and address are shared by the map listener, the search handler and the background
 * task, which compares its own point against them before writing. Done hands back all three as
 * string extras.
 */
package com.tormetec.order;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * Delivery location picker. The map centre under the pin is the chosen point, its address comes from
 * the Geocoder. An address can also be searched. Done returns LATITUDE, LONGITUDE and ADDRRESS.
 * */
public class SelectLocationActivity extends BaseActivity implements OnMapReadyCallback {

    private AutoCompleteTextView autoSelectLocationSearch;
    private TextView txtSelectLocationAddress;
    private SupportMapFragment mSupportMapFragment;
    private GoogleMap google_Map;
    private AutoCompleteAdapter adapter;
    private Geocoder geocoder;
    /**
     * The current point in degrees, 0.0, 0.0 until initialize reads the extras.
     */
    private double lattitude = 0.0, longitude = 0.0;
    /**
     * The address text for the current point, empty until a lookup or a search pick sets it; the
     * camera-idle check reads empty as no address yet.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        initialize();
        initilizeMap();
        // The lookup for the starting point starts before the map is ready, so the address can
        // appear without waiting for the map. It needs initialize to have set the point and
        // created the geocoder first.
        new GetAddressAsync().execute(lattitude, longitude);
    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.select_location), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // A missing or unparsable extra falls back to 0.0, and the map then opens at latitude 0,
        // longitude 0.
        lattitude = parseCoordinate(getIntent().getStringExtra("LATITUDE"));
        longitude = parseCoordinate(getIntent().getStringExtra("LONGITUDE"));

        txtSelectLocationAddress = findViewById(R.id.txt_SelectLocation_address);
        autoSelectLocationSearch = findViewById(R.id.auto_SelectLocation_search);
        geocoder = new Geocoder(this);
        adapter = new AutoCompleteAdapter(this, geocoder);
        autoSelectLocationSearch.setAdapter(adapter);
        autoSelectLocationSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Address picked = adapter.getItem(position);
                JsSystemHelper.hideSoftKeyBoard(SelectLocationActivity.this, autoSelectLocationSearch);
                lattitude = picked.getLatitude();
                longitude = picked.getLongitude();
                // The address is set before the camera moves. When the animation ends, the idle
                // listener finds a non-empty address at this same point and keeps it instead of
                // geocoding again.
                setAddress(getAddressText(picked));
                // Before onMapReady there is no map, but the point and address are still stored
                // and the map opens there once it is ready.
                if (google_Map != null) {
                    google_Map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 16));
                }
            }
        });

        Button btnSelectLocationDone = findViewById(R.id.btn_SelectLocation_done);
        btnSelectLocationDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates go back as strings, so 24.4539 becomes "24.4539". The address is
                // empty if no lookup has finished yet.
                setResult(RESULT_OK, new Intent()
                        .putExtra("LATITUDE", String.valueOf(lattitude))
                        .putExtra("LONGITUDE", String.valueOf(longitude))
                        .putExtra("ADDRRESS", address));
                finish();
            }
        });
    }

    /**
     * Turns an extra into degrees: null gives 0.0, "25.2" gives 25.2, and text such as "abc" gives
     * 0.0 through the caught NumberFormatException.
     */
    private double parseCoordinate(String value) {
        try {
            return value == null ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void initilizeMap() {
        mSupportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fl_SelectLocation_map);
        // An existing fragment, such as one restored after the activity is recreated, is reused. A
        // new one is created and placed in the container only when none is found.
        if (mSupportMapFragment == null) {
            mSupportMapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_SelectLocation_map, mSupportMapFragment).commit();
        }
        // onMapReady is called later on the main thread, once the map has loaded.
        mSupportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        google_Map = googleMap;
        google_Map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        google_Map.getUiSettings().setZoomControlsEnabled(true);
        // Zoom 16 is used both here and after a search pick. This move also ends in an idle event,
        // which geocodes the start point if no address is stored yet.
        google_Map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 16));
        // Moving the map picks the point under the pin in the middle
        google_Map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng target = google_Map.getCameraPosition().target;
                // The camera move after a search pick keeps the searched address
                if (Math.abs(target.latitude - lattitude) < 0.000001 && Math.abs(target.longitude - longitude) < 0.000001
                        && !address.isEmpty()) {
                    // For example, a pick at 25.2048, 55.2708 that settles at 25.2048003 differs
                    // by 0.0000003, under the 0.000001 tolerance, so with an address already set
                    // nothing is looked up.
                    return;
                }
                lattitude = target.latitude;
                longitude = target.longitude;
                // Each idle event starts its own task. Earlier tasks still running are not
                // stopped, but onPostExecute ignores their results once the point has changed.
                new GetAddressAsync().execute(lattitude, longitude);
            }
        });
    }

    /**
     * Keeps the value returned by Done and the shown text in step; it is called from the main
     * thread.
     */
    private void setAddress(String text) {
        address = text;
        txtSelectLocationAddress.setText(address);
    }

    // Address lines joined with ", "
    static String getAddressText(Address address) {
        StringBuilder result = new StringBuilder();
        // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped and
        // the result is empty. The lines "12 Main St" and "Springfield" give "12 Main St,
        // Springfield".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(address.getAddressLine(i));
        }
        return result.toString();
    }

    /**
     * Reverse geocoding of one point off the main thread. The answer is dropped when the point has
     * moved on meanwhile; no address gives an empty text.
     */
    private class GetAddressAsync extends AsyncTask<Double, Void, String> {
        /**
         * The point this task looks up, written in doInBackground and compared in onPostExecute
         * against the activity's current point.
         */
        private double lat, lng;

        @Override
        protected String doInBackground(Double... params) {
            lat = params[0];
            lng = params[1];
            try {
                // At most one result is requested, and the first one is used.
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                if (addresses != null && addresses.size() > 0) {
                    return getAddressText(addresses.get(0));
                }
            } catch (IOException | IllegalArgumentException e) {
                // A network or service failure, or a coordinate out of range, is logged and gives
                // an empty address, which then clears the shown text.
                Log.e("SelectLocationActivity", "" + e.getMessage());
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Exact == works here because the task was started with the very values held in the
            // fields; any move since then changes them, and the result is dropped. A finishing
            // activity is not updated either.
            if (!isFinishing() && lat == lattitude && lng == longitude) {
                setAddress(result);
            }
        }
    }

    /**
     * Suggestions for the address search, from Geocoder.getFromLocationName. The filter runs on a
     * background thread.
     */
    public static class AutoCompleteAdapter extends ArrayAdapter<Address> {
        /**
         * The same Geocoder the activity uses for reverse lookups.
         */
        private final Geocoder geocoder;

        AutoCompleteAdapter(Context context, Geocoder geocoder) {
            super(context, android.R.layout.simple_dropdown_item_1line);
            this.geocoder = geocoder;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused as it is. The root of simple_dropdown_item_1line is a
            // TextView, so both a recycled view and a newly inflated one can be cast.
            TextView textView = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
            textView.setText(getAddressText(getItem(position)));
            return textView;
        }

        @NonNull
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    List<Address> list = new ArrayList<>();
                    // With fewer than three characters, no lookup is made and an empty list is
                    // published, which empties the dropdown; otherwise up to five matches are
                    // requested.
                    if (constraint != null && constraint.length() >= 3) {
                        try {
                            List<Address> found = geocoder.getFromLocationName(constraint.toString(), 5);
                            if (found != null) {
                                list.addAll(found);
                            }
                        } catch (IOException | IllegalArgumentException e) {
                            Log.e("AutoCompleteAdapter", "" + e.getMessage());
                        }
                    }
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread. The old suggestions are removed first, so each
                    // search shows only its own matches.
                    clear();
                    if (results.values != null) {
                        addAll((List<Address>) results.values);
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // When a suggestion is chosen, the search box gets the joined address lines,
                    // the same text the row shows.
                    return getAddressText((Address) resultValue);
                }
            };
        }
    }
}
