package com.tormetec.js_utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery. The result goes to the activity's
 * onActivityResult: 1001 for the camera, whose photo is in JsSdcardUtils.CAMERA_IMAGE_URI, and
 * 1002 for the gallery, whose Uri is in the result data.
 */
public class JsMediaPickerBottomSheetDialog extends BottomSheetDialog {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_GALLERY = 1002;

    private Activity activity;

    public JsMediaPickerBottomSheetDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        initialize(context);
    }

    private void initialize(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(createRow(context, "Camera", android.R.drawable.ic_menu_camera, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
                dismiss();
            }
        }));
        linearLayout.addView(createRow(context, "Gallery", android.R.drawable.ic_menu_gallery, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
                dismiss();
            }
        }));
        setContentView(linearLayout);
    }

    private TextView createRow(Context context, String title, int icon, View.OnClickListener onClickListener) {
        int padding = JsSystemHelper.dpToPx(context, 16);
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        textView.setCompoundDrawablePadding(padding);
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    /**
     * The photo goes to a new file in the app's own pictures folder (the cache folder when there
     * is no external storage). The camera returns no data, so the file's Uri is kept in
     * CAMERA_IMAGE_URI for onActivityResult.
     */
    private void openCamera() {
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(activity.getCacheDir(), "pictures");
        }
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        JsSdcardUtils.CAMERA_IMAGE_URI = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, JsSdcardUtils.CAMERA_IMAGE_URI);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            JsSdcardUtils.CAMERA_IMAGE_URI = null;
            Toast.makeText(activity, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No gallery app found", Toast.LENGTH_SHORT).show();
        }
    }
}
