package com.tormetec.directionhelpers;

/**
 * Told on the main thread when FetchURL has a route ready; values[0] is its PolylineOptions.
 */
public interface TaskLoadedCallback {
    void onTaskDone(Object... values);
}
