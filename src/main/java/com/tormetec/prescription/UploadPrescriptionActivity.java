/*
 * Lets the user attach up to three prescription images, taken with the camera or picked from the
 * gallery, and then go on to shipping with them. A click on the upload button checks the image
 * count and the camera and storage permissions before it opens the media picker, and a later
 * permission grant clicks the button again. The picker's result passes an image path to
 * ImageCropActivity through static fields of JsSdcardUtils, and onResume reads the cropped file
 * from those fields and adds it to the adapter. Each add or delete is followed by
 * manageVisibilityOfPrescriptionMessage, and the adapter's list is what gets sent to
 * ShippingDetailActivity.
 */
package com.tormetec.prescription;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.js_dialogs.JsCommonDialog;
import com.tormetec.js_utils.JsImageFilePath;
import com.tormetec.js_utils.JsMediaPickerBottomSheetDialog;
import com.tormetec.js_utils.JsSdcardUtils;
import com.tormetec.js_utils.JsSpacingDecoration;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.order.ShippingDetailActivity;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.ImageCropActivity;
import com.tormetec.utils.PermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class UploadPrescriptionActivity extends BaseActivity {
  /**
   * Request code that onRequestPermissionsResult matches on. Results that arrive under any other
   * code are passed to super and otherwise ignored.
   */
  private final int EXTERNAL_STORAGE_CAMERA = 91;
  @BindView(R.id.txt_UploadPrescriptionDetail_uploadPrisWarning)
  TextView txtUploadPrescriptionDetailUploadPrisWarning;
  @BindView(R.id.txt_UploadPrescriptionDetail_prescriptionUploaded)
  TextView txtUploadPrescriptionDetailPrescriptionUploaded;
  @BindView(R.id.btn_UploadPrescriptionDetail_uploadPrescription)
  TextView btnUploadPrescriptionDetailUploadPrescription;
  @BindView(R.id.resView_UploadPrescriptionDetail_prescriptionImageList)
  RecyclerView resViewUploadPrescriptionDetailPrescriptionImageList;
  @BindView(R.id.ll_UploadPrescription_uploadPrescription)
  LinearLayout llUploadPrescriptionUploadPrescription;
  @BindView(R.id.btn_UploadPrescription_continue)
  Button btnUploadPrescriptionContinue;
  /**
   * The order matters, because onRequestPermissionsResult checks grantResults by index 0 to 2, one
   * index for each entry here.
   */
  private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private PrescriptionImageAdapter prescriptionImageAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_upload_prescription);
    ButterKnife.bind(this);
    initialize();
  }

  /**
   * Sets up a three-column grid with 2 dp spacing. The adapter starts on an empty list, and that
   * same list is later passed on to shipping.
   */
  private void setPrescriptionImageRecyclerView() {
    resViewUploadPrescriptionDetailPrescriptionImageList.setLayoutManager(new GridLayoutManager(this, 3));
    resViewUploadPrescriptionDetailPrescriptionImageList.addItemDecoration(new JsSpacingDecoration(3, JsSystemHelper.dpToPx(this, 2), false, 0));
    prescriptionImageAdapter = new PrescriptionImageAdapter(this, new ArrayList<>(), new PrescriptionImageAdapter.PrescriptionImaggeAdapterListeners() {
      @Override
      public void onItemDeleted() {
        UploadPrescriptionActivity.this.manageVisibilityOfPrescriptionMessage();
      }
    });
    resViewUploadPrescriptionDetailPrescriptionImageList.setAdapter(prescriptionImageAdapter);
  }

  /**
   * Worked cases: with 2 images the warning hides and the text reads "2 " followed by the plural
   * string. With 3 images the upload button is also hidden. With 0 images the warning comes back
   * and the button is shown again, relabelled with the upload string.
   */
  private void manageVisibilityOfPrescriptionMessage() {
    if (prescriptionImageAdapter.getItemCount() > 0) {
      txtUploadPrescriptionDetailUploadPrisWarning.setVisibility(View.GONE);
      txtUploadPrescriptionDetailPrescriptionUploaded.setVisibility(View.VISIBLE);
      txtUploadPrescriptionDetailPrescriptionUploaded.setText(String.format(Locale.US, "%s %s",
          prescriptionImageAdapter.getItemCount(),
          prescriptionImageAdapter.getItemCount() > 1 ? getString(R.string.prescriptions_uploaded) : getString(R.string.prescription_uploaded)));

      // At most three prescriptions can be uploaded
      if (prescriptionImageAdapter.getItemCount() == 3)
        btnUploadPrescriptionDetailUploadPrescription.setVisibility(View.GONE);
      else
        btnUploadPrescriptionDetailUploadPrescription.setVisibility(View.VISIBLE);

      btnUploadPrescriptionDetailUploadPrescription.setText(getString(R.string.upload_prescription));
    } else {
      txtUploadPrescriptionDetailUploadPrisWarning.setVisibility(View.VISIBLE);
      txtUploadPrescriptionDetailPrescriptionUploaded.setVisibility(View.GONE);
      btnUploadPrescriptionDetailUploadPrescription.setVisibility(View.VISIBLE);
      btnUploadPrescriptionDetailUploadPrescription.setText(getString(R.string.upload));
    }
  }

  private void initialize() {
    new ToolbarOne(this, getString(R.string.cart), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
      @Override
      public void onBackPressedButton() {
        onBackPressed();
      }

      @Override
      public void onRightButtonClick() {
      }
    });
    setPrescriptionImageRecyclerView();
  }

  @OnClick({R.id.btn_UploadPrescriptionDetail_uploadPrescription, R.id.btn_UploadPrescription_continue})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_UploadPrescriptionDetail_uploadPrescription:
        // The count check keeps the three-image cap on clicks as well. When a permission is
        // missing the picker is not shown now; it opens later through the re-click in
        // onRequestPermissionsResult.
        if (prescriptionImageAdapter.getItemCount() < 3 && isCameraStoragePermisson()) {
          new JsMediaPickerBottomSheetDialog(this, this).show();
        }
        break;

      case R.id.btn_UploadPrescription_continue:

        // Going on needs at least one image. The list is put into the Intent under "prescription"
        // along with a flag marking the order as a prescription order.
        if (prescriptionImageAdapter.getItemCount() > 0) {
          startActivity(new Intent(this, ShippingDetailActivity.class)
              .putExtra("prescription", prescriptionImageAdapter.getPrescriptions())
              .putExtra("IS_FOR_PRISCRIPTION", true));
        } else {
          showSnackbar(getString(R.string.please_upload_prescription));
        }
        break;
    }
  }

  /**
   * Shown when any of the three permissions is refused. The positive button opens this app's
   * system settings page, where the user can grant them by hand, and cancel does nothing.
   */
  private void showAlertDialogToRequestPermissionFromSettings() {
    new JsCommonDialog(this, R.string.permission, getString(R.string.allow_permission_settings), R.string.go_to_settings, R.string.cancel, new JsCommonDialog.OnButtonClickListener() {
      @Override
      public void onPositiveButtonClick() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
      }

      @Override
      public void onNegatievButtonClick() {

      }
    }).show();
  }

  /**
   * Returns true only when all three permissions are already held. Otherwise it asks for them and
   * returns false, so the caller does not open the picker yet, and the answer arrives in
   * onRequestPermissionsResult.
   */
  @TargetApi(Build.VERSION_CODES.M)
  private boolean isCameraStoragePermisson() {
    if (PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
      return true;
    } else {
      if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
      } else {
        requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
      }
    }
    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Pick up an image that ImageCropActivity has just finished cropping
    if (JsSdcardUtils.CROPED_IMAGE_PATH != null) {
      prescriptionImageAdapter.addItem(new PrescriptionImageModal(JsSdcardUtils.CROPED_IMAGE_PATH.getAbsolutePath()));
      JsSdcardUtils.CROPED_IMAGE_PATH = null;
      JsSdcardUtils.CROPED_IMAGE_THUMB = null;
      manageVisibilityOfPrescriptionMessage();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == EXTERNAL_STORAGE_CAMERA) {
      // All three results must be granted. The length > 2 check guards the indexes, because an
      // interrupted request returns empty arrays. performClick runs onViewClicked again, which now
      // passes the permission check and opens the picker.
      if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
        btnUploadPrescriptionDetailUploadPrescription.performClick();
      } else
        showAlertDialogToRequestPermissionFromSettings();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The camera branch reads the file behind JsSdcardUtils.CAMERA_IMAGE_URI. The gallery branch
    // resolves the Uri in data to a file path.
    switch (requestCode) {
      case JsMediaPickerBottomSheetDialog.REQUEST_CAMERA:
        if (resultCode == Activity.RESULT_OK && JsSdcardUtils.CAMERA_IMAGE_URI != null) {
          JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsSdcardUtils.CAMERA_IMAGE_URI.getPath();
          getBitmapRotation(JsSdcardUtils.ORIGINAL_IMAGE_PATH);
          // The path travels through the static ORIGINAL_IMAGE_PATH rather than an Intent extra,
          // so it has to be set before startActivity, as is done in both branches.
          startActivity(new Intent(this, ImageCropActivity.class));
        }
        break;
      case JsMediaPickerBottomSheetDialog.REQUEST_GALLERY:
        if (resultCode == Activity.RESULT_OK && data != null) {
          JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsImageFilePath.getPath(this, data.getData());
          startActivity(new Intent(this, ImageCropActivity.class));
        }
        break;
    }
  }

  private void getBitmapRotation(String selectedImagePath) {
    getExifOrientation(selectedImagePath);
  }

  /**
   * Reads the EXIF orientation tag and falls back to ORIENTATION_NORMAL when the tag is absent. If
   * the file cannot be read, it prints the stack trace and returns 0, the value of
   * ORIENTATION_UNDEFINED.
   */
  private int getExifOrientation(String imagePath) {
    int orientation;
    try {
      orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    } catch (IOException e) {
      e.printStackTrace();
      orientation = 0;
    }
    Log.d("getExifOrientation", "got orientation " + orientation);
    return orientation;
  }
}
