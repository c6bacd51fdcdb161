package com.tormetec.js_utils;

import android.net.Uri;

import java.io.File;

/**
 * Hands images between the picker, the crop screen and the screen that asked for the image.
 * Whoever uses a cropped image sets the CROPED_* fields back to null.
 */
public class JsSdcardUtils {

    // The cropped image, set by ImageCropActivity
    public static File CROPED_IMAGE_PATH;
    // A small copy of the cropped image, when the crop screen makes one
    public static File CROPED_IMAGE_THUMB;
    // The picked or photographed image that the crop screen opens
    public static String ORIGINAL_IMAGE_PATH;
    // The file the camera app writes its photo to
    public static Uri CAMERA_IMAGE_URI;
}
