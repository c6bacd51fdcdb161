/*
 * Lets the user edit first name, last name, country code, phone and profile picture, prefilled
 * from AppClass.preferences, and submits them through UpdateProfileApiCall. The picture flows
 * through static paths in JsSdcardUtils: camera or gallery results set ORIGINAL_IMAGE_PATH and
 * open ImageCropActivity, and onResume shows CROPED_IMAGE_PATH whenever it is non-null. The
 * country code lives in counrty_code, updated from preferences, from CountryCodeActivity's result
 * or from a local broadcast; that field, not the label, is what gets submitted. Saving runs the
 * Saripaar NotEmpty checks, then a phone check for the chosen code, then the API call, whose
 * success writes the returned profile back to preferences and finishes.
 */
package com.tormetec.profile;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.config.RequestCode;
import com.tormetec.js_api_classes.UpdateProfileApiCall;
import com.tormetec.js_dialogs.JsCommonDialog;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.js_utils.JsImageFilePath;
import com.tormetec.js_utils.JsMediaPickerBottomSheetDialog;
import com.tormetec.js_utils.JsSdcardUtils;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.registration.CountryCodeActivity;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.ImageCropActivity;
import com.tormetec.utils.PermissionUtils;
import com.tormetec.utils.Validation;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity {
    @BindView(R.id.img_EditProfile_propic)
    CircleImageView imgEditProfilePropic;
    @BindView(R.id.fl_EditProfile_propic)
    FrameLayout flEditProfilePropic;
    @BindView(R.id.ed_EditProfile_firstname)
    @NotEmpty(messageResId = R.string.valid_firstname)
    EditText edEditProfileFirstname;
    @BindView(R.id.ed_EditProfile_lastName)
    @NotEmpty(messageResId = R.string.valid_last_name)
    EditText edEditProfileLastName;
    @BindView(R.id.txt_EditProfile_countryCode)
    TextView txtEditProfileCountryCode;
    @BindView(R.id.ed_EditProfile_phone)
    @NotEmpty(messageResId = R.string.valid_phone_number)
    EditText edEditProfilePhone;
    @BindView(R.id.btn_EditProfile_update)
    Button btnEditProfileUpdate;
    @BindView(R.id.ll_Profile_phonenumber)
    LinearLayout llProfilePhonenumber;

    /**
     * Request code tying requestPermissions in isCameraStoragePermisson to the matching branch of
     * onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_CAMERA = 91;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults at indexes 0 to 2, which follow
     * the order of this array.
     */
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Replaced by initialize from preferences during onCreate; because this is the value
     * submitted, every path that changes the label also assigns this field.
     */
    private String counrty_code = "218";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must follow setContentView and precede initialize, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initialize();
        // Stays registered until onDestroy, so the receiver still runs while another activity,
        // such as UpdateMonoActivity, is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverUpdatePhoneNumber, new IntentFilter("INTENTFILETRE_UPDATE_MONO"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cropped file path is static and outlives this screen; while set, it replaces the
        // saved picture shown by initialize. It is cleared on back press and after a successful
        // update.
        if (JsSdcardUtils.CROPED_IMAGE_PATH != null) {
            ImageLoader.getInstance().displayImage(Uri.fromFile(JsSdcardUtils.CROPED_IMAGE_PATH).toString()
                    , imgEditProfilePropic, AppClass.optionsProfilePic);
        }
    }

    private BroadcastReceiver broadcastReceiverUpdatePhoneNumber = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reads preferences rather than intent extras, so whoever sends this must store
                // COUNTRY_CODE and PHONE first. The code to send follows the displayed one.
                counrty_code = AppClass.preferences.getValueFromPreferance("COUNTRY_CODE");
                txtEditProfileCountryCode.setText(String.format("+%s", AppClass.preferences.getValueFromPreferance("COUNTRY_CODE")));
                edEditProfilePhone.setText(AppClass.preferences.getValueFromPreferance("PHONE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initialize() {
        // The back arrow routes through onBackPressed, so it also clears the cropped image paths;
        // the right button does nothing here.
        new ToolbarOne(this, getString(R.string.edit_profile), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        ImageLoader.getInstance().displayImage(AppClass.preferences.getValueFromPreferance("PROFILE_PIC")
                , imgEditProfilePropic, AppClass.optionsProfilePic);
        edEditProfileFirstname.setText(AppClass.preferences.getValueFromPreferance("FIRST_NAME"));
        edEditProfileLastName.setText(AppClass.preferences.getValueFromPreferance("LAST_NAME"));
        txtEditProfileCountryCode.setText(String.format("+%s", AppClass.preferences.getValueFromPreferance("COUNTRY_CODE")));
        edEditProfilePhone.setText(AppClass.preferences.getValueFromPreferance("PHONE"));
        // Puts the cursor at the end of each prefilled name.
        edEditProfileFirstname.setSelection(edEditProfileFirstname.getText().toString().length());
        edEditProfileLastName.setSelection(edEditProfileLastName.getText().toString().length());
        // Kept apart from the label so submission uses the bare code, without the leading plus the
        // label adds.
        counrty_code = AppClass.preferences.getValueFromPreferance("COUNTRY_CODE");
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edEditProfileFirstname);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edEditProfileLastName);
    }

    /**
     * Returns true only when all three permissions are already held; otherwise it requests them
     * and returns false, and the picture tap is replayed from onRequestPermissionsResult once all
     * are granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {
        if (PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION))
            return true;

        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
        } else {
            requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);

        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_STORAGE_CAMERA) {
            // A cancelled request delivers empty result arrays
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // Replays the tap on the picture frame, which calls isCameraStoragePermisson
                // again; it now returns true and the media picker opens.
                flEditProfilePropic.performClick();
            } else {
                // Any single denial, or a cancelled request, leads to the settings dialog instead
                // of asking again.
                showAlertDialogToRequestPermissionFromSettings();
            }
        }
    }

    private void showAlertDialogToRequestPermissionFromSettings() {
        new JsCommonDialog(this, R.string.permission
                , getString(R.string.allow_permission_settings), R.string.go_to_settings, R.string.cancel, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                Intent i = new Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI with this app's name opens its own details page in system
                // settings, where permissions can be granted by hand.
                i.setData(Uri.parse("package:" + getPackageName()));
                startActivity(i);
            }

            @Override
            public void onNegatievButtonClick() {

            }
        });

    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCode.COUNTRY_CODE_SELECTION:
                // The picked code replaces both the submitted value and the label; a cancelled
                // pick keeps the previous code.
                if (resultCode == RESULT_OK && data.getExtras() != null) {
                    counrty_code = data.getStringExtra("COUNTRY_CODE");
                    txtEditProfileCountryCode.setText(String.format("+%s", counrty_code));
                }
                break;
            case JsMediaPickerBottomSheetDialog.REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // CAMERA_IMAGE_URI is a static set before the camera was launched; its file
                    // path becomes the crop input.
                    if (JsSdcardUtils.CAMERA_IMAGE_URI != null) {
                        JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsSdcardUtils.CAMERA_IMAGE_URI.getPath();
                        getBitmapRotation(JsSdcardUtils.ORIGINAL_IMAGE_PATH);
                        startActivity(new Intent(this, ImageCropActivity.class));
                    }
                }
                break;
            case JsMediaPickerBottomSheetDialog.REQUEST_GALLERY:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Resolves the returned gallery URI to a file path so the crop screen can
                        // read it from ORIGINAL_IMAGE_PATH.
                        JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsImageFilePath.getPath(this, data.getData());
                        startActivity(new Intent(this, ImageCropActivity.class));
                    }
                }

                break;
        }
    }

    private void getBitmapRotation(String path) {
        getExifOrientation(path);
    }

    /**
     * Returns the EXIF orientation tag, ORIENTATION_NORMAL when the file has no such tag, or 0
     * when the file cannot be read.
     */
    private int getExifOrientation(String filepath) {

        int orientation;

        try {
            orientation = new ExifInterface(filepath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {
            ex.printStackTrace();
            orientation = 0;
        }

        Log.d("getExifOrientation", "got orientation " + orientation);
        return orientation;
    }

    /**
     * One handler for four views, chosen by id; the picture frame opens the media picker only when
     * permissions are already held.
     */
    @OnClick({R.id.fl_EditProfile_propic, R.id.txt_EditProfile_countryCode, R.id.ll_Profile_phonenumber, R.id.btn_EditProfile_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_EditProfile_propic:
                if (isCameraStoragePermisson())
                    new JsMediaPickerBottomSheetDialog(this, this).show();
                break;
            case R.id.txt_EditProfile_countryCode:
                // The chosen code comes back through onActivityResult under
                // COUNTRY_CODE_SELECTION.
                startActivityForResult(new Intent(this,CountryCodeActivity.class),RequestCode.COUNTRY_CODE_SELECTION);
                break;
            case R.id.ll_Profile_phonenumber:
                // Started without a result, so nothing here reads its outcome directly; the
                // broadcast receiver refreshes code and phone from preferences.
                startActivity(new Intent(this, UpdateMonoActivity.class));
                break;
            case R.id.btn_EditProfile_update:
                // A new Validator is built on each tap; its listener calls serViceUpdateProfile
                // only when every check passes.
                setValidator().validate();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared so an unsaved pick is not shown on the next visit, since onResume displays any
        // non-null path.
        JsSdcardUtils.CROPED_IMAGE_PATH = null;
        JsSdcardUtils.CROPED_IMAGE_THUMB = null;
    }

    private void serViceUpdateProfile() {
        // Sends the current field values, counrty_code and the cropped image path, which is null
        // when no new picture was picked on this visit.
        new UpdateProfileApiCall(this, JsSystemHelper.getStringFromView(edEditProfileFirstname), JsSystemHelper.getStringFromView(edEditProfileLastName), counrty_code,
                JsSystemHelper.getStringFromView(edEditProfilePhone), JsSdcardUtils.CROPED_IMAGE_PATH, new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean status, JSONArray responseArray) throws JSONException {
                // Only the first element of the response is read. Success means its status equals
                // the string "true"; any other value shows response_msg and keeps the screen open.
                JSONObject jsonObject = responseArray.getJSONObject(0);
                if (jsonObject.getString("status").equals("true")) {
                    // Clearing the static crop paths before finishing stops onResume showing the
                    // uploaded file on a later visit.
                    JsSdcardUtils.CROPED_IMAGE_PATH = null;
                    JsSdcardUtils.CROPED_IMAGE_THUMB = null;
                    // userdata is mapped by Gson onto ProfileModal and written back, so later
                    // reads of preferences, including initialize here, see the server's values.
                    ProfileModal profileModal = new Gson().fromJson(jsonObject.getJSONObject("userdata").toString(), ProfileModal.class);
                    setDetailInToPreferance(profileModal);
                    finish();
                } else {
                    showSnackbar(responseArray.getJSONObject(0).getString("response_msg"));
                }
            }
        });
    }

    /**
     * Overwrites the stored profile keys with the server's copy, including USERID and EMAIL, which
     * this screen does not edit.
     */
    private void setDetailInToPreferance(ProfileModal profileModal) {
        AppClass.preferences.storeDataIntoPreFerance("USERID", profileModal.getUser_id());
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", profileModal.getFirst_name());
        AppClass.preferences.storeDataIntoPreFerance("COUNTRY_CODE", profileModal.getCountry_code());
        AppClass.preferences.storeDataIntoPreFerance("PHONE", profileModal.getPhone());
        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", profileModal.getLast_name());
        AppClass.preferences.storeDataIntoPreFerance("EMAIL", profileModal.getEmail());
        AppClass.preferences.storeDataIntoPreFerance("PROFILE_PIC", profileModal.getProfile_pic());
    }

    private Validator setValidator() {
        // Loaded once per Validator and shared by every field that fails.
        final Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Reached only when all three NotEmpty fields pass; the phone is then checked
                // against counrty_code, and a mismatch only flags the phone field without calling
                // the API.
                if (!Validation.validatePhoneNumberUsingCountryCode(EditProfileActivity.this, counrty_code,
                        JsSystemHelper.getStringFromView(edEditProfilePhone))) {
                    edEditProfilePhone.setError(getString(R.string.valid_phone_number));
                } else {
                    serViceUpdateProfile();
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failed field gets its collated message; EditText fields also shake, while
                // any other view falls back to a snackbar.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(EditProfileActivity.this));
                        view.startAnimation(shakeAnimation);
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(EditProfileActivity.this));
                    }
                }
            }
        });
        return validator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver is not called after the views
        // are gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverUpdatePhoneNumber);
    }
}
