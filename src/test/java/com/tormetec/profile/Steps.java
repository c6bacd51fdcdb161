package com.tormetec.profile;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.idleFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Settings tab's menu, and the pages the server serves, as the profile and settings tests reach them. */
final class Steps {
    private Steps() {
    }

    /** Starts the app's home screen, lets Home load, and taps the Settings tab. */
    static ActivityController<DashActivity> openSettings() {
        ActivityController<DashActivity> dash = Robolectric.buildActivity(DashActivity.class).setup();
        idleFor(300); // Home is shown 100 ms after the start
        int[] bars = {R.id.progressBar_Home_banner, R.id.progressBar_Home_category, R.id.progressBar_Home_poppularbrands};
        TestServer.waitFor("the home screen", () -> {
            for (int bar : bars) {
                View view = dash.get().findViewById(bar);
                if (view == null || view.getVisibility() != View.GONE) return false;
            }
            return true;
        });
        click(dash.get(), R.id.btn_Dash_settings);
        return dash;
    }

    static RecyclerView menu(Activity dash) {
        return dash.findViewById(R.id.resView_Settings_menu);
    }

    static String rowTitle(Activity dash, int row) {
        return Ui.text(menu(dash).getChildAt(row), R.id.txt_rowSettingsMenu_title);
    }

    /** Taps a Settings row and returns the screen it starts. */
    static Intent openRow(Activity dash, int row) {
        click(menu(dash).getChildAt(row));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertNotNull("row " + row + " starts nothing", next);
        return next;
    }

    /** The body the server answers a GET with; fails on any status but 200. */
    static byte[] get(String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (http.getResponseCode() != 200) {
            throw new AssertionError("GET " + url + " answered " + http.getResponseCode());
        }
        return http.getInputStream().readAllBytes();
    }
}
