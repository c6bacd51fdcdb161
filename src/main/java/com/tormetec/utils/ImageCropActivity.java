/*
 * Decodes the picture down-sampled and upright, keeps its centre square as croppedBitmap for the
 * preview, and saves that same bitmap when Crop is tapped. decodeBitmap first reads only the size
 * to pick a power-of-two sample size, then decodes and hands the result to rotateByExif.
 * cropCenterSquare cuts the square, and saveCroppedImage writes it and closes the screen. A file
 * that cannot be decoded closes the screen at once.
 */
package com.tormetec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.js_utils.JsSdcardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at JsSdcardUtils.ORIGINAL_IMAGE_PATH to its centre square. "Crop" writes the
 * square as a JPEG in the cache dir and puts it in JsSdcardUtils.CROPED_IMAGE_PATH, which the
 * calling screen picks up in onResume. Back or cancel leaves it unset.
 */
public class ImageCropActivity extends BaseActivity {

    // Long side of the decoded picture; bigger pictures are sampled down.
    private static final int MAX_SIZE = 1024;

    private ImageView imgImageCropPreview;
    /**
     * Set once in onCreate; the Crop button compresses exactly this bitmap.
     */
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        imgImageCropPreview = findViewById(R.id.img_ImageCrop_preview);
        Button btnImageCropCancel = findViewById(R.id.btn_ImageCrop_cancel);
        Button btnImageCropCrop = findViewById(R.id.btn_ImageCrop_crop);

        Bitmap bitmap = decodeBitmap(JsSdcardUtils.ORIGINAL_IMAGE_PATH);
        // Finishes and returns before the buttons are wired, so saveCroppedImage never runs with a
        // null croppedBitmap.
        if (bitmap == null) {
            finish();
            return;
        }
        croppedBitmap = cropCenterSquare(bitmap);
        imgImageCropPreview.setImageBitmap(croppedBitmap);

        btnImageCropCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnImageCropCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCroppedImage();
            }
        });
    }

    /**
     * Null when there is no path or the file is not a picture.
     */
    private Bitmap decodeBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight without allocating pixels; decodeFile returns no
        // bitmap in this mode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A zero or negative size means the file could not be read as a picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles until the long side fits: for 4000x3000, 4000/2 = 2000 is too big and 4000/4 =
        // 1000 fits, so sampleSize is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return rotateByExif(path, bitmap);
    }

    // Camera pictures are often stored sideways with the turn in their EXIF data.
    private Bitmap rotateByExif(String path, Bitmap bitmap) {
        int degrees = 0;
        try {
            // Any other orientation value, including a missing tag, leaves degrees at 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable EXIF block is logged, and the bitmap is kept as decoded.
            Log.e("ImageCropActivity", "" + e.getMessage());
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With filter true the turned copy is smoothed; for 90 or 270 degrees width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private Bitmap cropCenterSquare(Bitmap bitmap) {
        // For 1000x750, side is 750, x is 125 and y is 0, so equal strips come off the long side;
        // an odd difference leaves the extra pixel on the right or bottom.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - side) / 2;
        int y = (bitmap.getHeight() - side) / 2;
        return Bitmap.createBitmap(bitmap, x, y, side, side);
    }

    private void saveCroppedImage() {
        // The millisecond timestamp gives each save its own name in the app's cache dir.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Set only when compress completes without an IOException; on failure the path is not
            // set.
            JsSdcardUtils.CROPED_IMAGE_PATH = file;
        } catch (IOException e) {
            Log.e("ImageCropActivity", "" + e.getMessage());
        }
        // Finishes after success and failure alike, so the calling screen resumes either way.
        finish();
    }
}
