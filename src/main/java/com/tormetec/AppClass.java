/*
 * Application subclass that builds a set of shared helpers once per process and keeps them in
 * public static fields, which other classes read directly as AppClass members. attachBaseContext
 * runs first: it passes the base context through LocaleHelper with "en" and installs MultiDex.
 * onCreate then starts Crashlytics and fills the static fields. It also registers a notification
 * channel and configures Universal Image Loader. The Volley wrapper and Gson are created behind
 * null-checking getters, so repeated calls hand back the same object.
 */
package com.tormetec;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.tormetec.api.VolleySingleton;
import com.tormetec.fcm.FCMProcessClass;
import com.tormetec.utils.AppPreferance;
import com.tormetec.utils.DeviceUtils;
import com.tormetec.utils.LocaleHelper;
import com.tormetec.utils.NetworkConnectivity;
import com.tormetec.utils.PermissionUtils;
import com.tormetec.utils.Preferences;
import com.tormetec.utils.SnackBarView;
import com.tormetec.utils.ToastView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Locale;

public class AppClass extends Application {

    public static AppClass instance;
    /**
     * The lint warning is suppressed because these helpers are built from the Application or its
     * application context, which lives as long as the process, not from an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Preferences preferences;
    @SuppressLint("StaticFieldLeak")
    public static AppPreferance appPreferance;
    @SuppressLint("StaticFieldLeak")
    public static VolleySingleton mVolleyInstance;
    public static SnackBarView snackBarView;
    @SuppressLint("StaticFieldLeak")
    public static NetworkConnectivity networkConnectivity;
    public static Gson gson;
    @SuppressLint("StaticFieldLeak")
    public static FCMProcessClass FcmClass;
    @SuppressLint("StaticFieldLeak")
    public static ToastView toastView;
    private Locale myLocale;

    /**
     * Display settings kept static so callers can pass them per load; the product set shows
     * R.drawable.place and the profile set R.drawable.guestuser while loading, for an empty URI
     * and on failure.
     */
    public static DisplayImageOptions optionsProductList;
    public static DisplayImageOptions optionsProfilePic;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        LocaleHelper.onAttach(getApplicationContext());
        // Assigned before any helper is built, so getInstance returns this object for all code
        // that runs from here on.
        instance = this;
        preferences = new Preferences(AppClass.this);
        appPreferance = new AppPreferance(AppClass.this);
        // getVolleyInstance creates the wrapper only when mVolleyInstance is still null; otherwise
        // it returns the existing one.
        mVolleyInstance = getVolleyInstance(this);
        snackBarView = new SnackBarView();
        networkConnectivity = new NetworkConnectivity(AppClass.this);
        toastView = new ToastView(getApplicationContext());
        FcmClass = new FCMProcessClass(getApplicationContext());
        if (!PermissionUtils.isMNC()) {
            DeviceUtils.DeviceId(AppClass.this);
        }
        initChannels(AppClass.this);

        //Universal imageloader setup
        File cacheFile = StorageUtils.getCacheDirectory(getApplicationContext());
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. resetViewBeforeLoading
        // clears a reused view so it does not keep showing its old image while the new one loads.
        optionsProfilePic = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.guestuser)
                .showImageForEmptyUri(R.drawable.guestuser)
                .showImageOnFail(R.drawable.guestuser)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps, and
        // UnlimitedDiscCache puts no size cap on the cache directory taken above. FIFO processes
        // image tasks in the order they were requested.
        ImageLoaderConfiguration universalImageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCache(new WeakMemoryCache())
                .discCache(new UnlimitedDiscCache(cacheFile))
                .imageDownloader(new BaseImageDownloader(getApplicationContext()))
                .defaultDisplayImageOptions(optionsProfilePic)
                .build();
        ImageLoader.getInstance().init(universalImageLoaderConfig);

        optionsProductList = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.place)
                .showImageForEmptyUri(R.drawable.place)
                .showImageOnFail(R.drawable.place)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration universalImageLoaderConfigForProductList = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCache(new WeakMemoryCache())
                .discCache(new UnlimitedDiscCache(cacheFile))
                .imageDownloader(new BaseImageDownloader(getApplicationContext()))
                .defaultDisplayImageOptions(optionsProductList)
                .build();
        ImageLoader.getInstance().init(universalImageLoaderConfigForProductList);
    }

    /**
     * Creates one Gson on the first call and returns that same object on every later call.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static AppClass getInstance() {
        return instance;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one VolleySingleton. Later
     * calls return the stored one and ignore their context argument.
     */
    private static synchronized VolleySingleton getVolleyInstance(Context context) {

        if (mVolleyInstance == null) {
            mVolleyInstance = new VolleySingleton(context);
        }
        return mVolleyInstance;
    }

    public void initChannels(Context context) {
        // NotificationChannel exists only from API 26 (Android O). Older versions have no
        // channels, so there is nothing to register.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notifications on API 26+ must name a channel id, here "default". Creating a channel
        // whose id already exists does not add a second one, so this call on every start still
        // leaves a single channel.
        NotificationChannel channel = new NotificationChannel("default",
                "TormeTec",
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework stores the context that LocaleHelper returns, not the raw one.
        // MultiDex.install has to run here, before classes from secondary dex files are loaded.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
        MultiDex.install(this);
    }
}
