/*
 * Collects an order's shipping choices (pickup or delivery, now or later, delivery address and
 * location, optional prescription images) and forwards them to PaymentDetailActivity. Taps on the
 * pickup/delivery and now/later rows update string fields such as delivery_status and
 * date_time_status. Choosing delivery starts a location permission check and a location fix, then
 * reverse geocoding fills the address. Returns from the location picker, settings, camera, gallery
 * and crop screens come back through onActivityResult and onResume. Continue checks the fields in
 * a fixed order and only then starts the payment screen.
 */
package com.tormetec.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.config.RequestCode;
import com.tormetec.js_dialogs.JsCommonDialog;
import com.tormetec.js_utils.JsImageFilePath;
import com.tormetec.js_utils.JsMediaPickerBottomSheetDialog;
import com.tormetec.js_utils.JsSdcardUtils;
import com.tormetec.js_utils.JsSpacingDecoration;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.prescription.PrescriptionImageAdapter;
import com.tormetec.prescription.PrescriptionImageModal;
import com.tormetec.products.ProductModal;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.DateUtils;
import com.tormetec.utils.ImageCropActivity;
import com.tormetec.utils.Location_gps;
import com.tormetec.utils.PermissionUtils;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ShippingDetailActivity extends BaseActivity implements Location_gps.LocationData {

    @BindView(R.id.img_ShipingDetail_pickup)
    ImageView imgShipingDetailPickup;
    @BindView(R.id.txt_ShipingDetail_pickup)
    TextView txtShipingDetailPickup;
    @BindView(R.id.img_ShipingDetail_delivery)
    ImageView imgShipingDetailDelivery;
    @BindView(R.id.txt_ShipingDetail_delivery)
    TextView txtShipingDetailDelivery;
    @BindView(R.id.img_ShipingDetail_now)
    ImageView imgShipingDetailNow;
    @BindView(R.id.txt_ShipingDetail_now)
    TextView txtShipingDetailNow;
    @BindView(R.id.img_ShipingDetail_later)
    ImageView imgShipingDetailLater;
    @BindView(R.id.txt_ShipingDetail_later)
    TextView txtShipingDetailLater;
    @BindView(R.id.txt_ShipingDetail_date)
    TextView txtShipingDetailDate;
    @BindView(R.id.img_ShipingDetail_dateDropDown)
    ImageView imgShipingDetailDateDropDown;
    @BindView(R.id.img_ShipingDetail_dividerDate)
    ImageView imgShipingDetailDividerDate;
    @BindView(R.id.rel_ShipingDetail_date)
    RelativeLayout relShipingDetailDate;
    @BindView(R.id.img_ShipingDetail_markerPin)
    ImageView imgShipingDetailMarkerPin;
    @BindView(R.id.txt_ShipingDetail_address)
    TextView txtShipingDetailAddress;
    @BindView(R.id.rel_ShipingDetail_address)
    RelativeLayout relShipingDetailAddress;
    @BindView(R.id.img_ShipingDetail_dividerLocation)
    ImageView imgShipingDetailDividerLocation;
    @BindView(R.id.ed_ShipingDetail_housenumbr)
    EditText edShipingDetailHousenumbr;
    @BindView(R.id.ed_ShipingDetail_streetName)
    EditText edShipingDetailStreetName;
    @BindView(R.id.ed_ShipingDetail_specialComment)
    EditText edShipingDetailSpecialComment;
    @BindView(R.id.btn_Shipping_continue)
    Button btnShippingContinue;
    @BindView(R.id.ll_Shiping_uploadPrescription)
    LinearLayout llShipingUploadPrescription;
    @BindView(R.id.btn_ShipingDetail_uploadPrescription)
    TextView btnShipingDetailUploadPrescription;
    @BindView(R.id.txt_ShipingDetail_prescriptionUploaded)
    TextView txtShipingDetailPrescriptionUploaded;
    @BindView(R.id.resView_ShipingDetail_prescriptionImageList)
    RecyclerView resViewShipingDetailPrescriptionImageList;
    @BindView(R.id.txt_ShipingDetail_uploadPrisWarning)
    TextView txtShipingDetailUploadPrisWarning;


    /**
     * Date and time parts for the picker dialogs: they hold the current time after setNow or the
     * last accepted pick, with the month zero based as Calendar expects.
     */
    private int sYear = 0, sMonth = 0, sDay = 0, sHour = 0, sMinute = 0;
    /**
     * Set when the user is sent to app settings from the location permission dialog, so onResume
     * retries the location request once on return.
     */
    private boolean isFromPermissionScreen = false;
    /**
     * One-shot gate for GetLocation: only the first fix after getCurrentLocation starts reverse
     * geocoding.
     */
    private boolean location = false;
    /**
     * Coordinates are kept as strings, and the initial "0.0" means no location yet;
     * navigateToPaymentDetailActivity refuses delivery while either coordinate is still "0.0".
     */
    private String lattitude = "0.0";
    private String longitude = "0.0";
    private String delivery_address = "";
    private Location_gps location_gps;
    /**
     * Request codes that let onRequestPermissionsResult tell the location request from the camera
     * and storage request.
     */
    private final int PERMISSION_RESULT_CODE = 3;
    private String[] PERMISSION_ACCESS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final int EXTERNAL_STORAGE_CAMERA = 91;
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * delivery_status is "pickup" or "delivery" and date_time_status is "now" or "later";
     * order_type is "2" in the prescription flow and "1" otherwise.
     */
    private String delivery_status = "", date_time_status = "", date_time = "", order_type = "1";

    private PrescriptionImageAdapter prescriptionImageAdapter;
    boolean isForPriscripTion = false;
    /**
     * Prescriptions passed in by the launching screen; they are forwarded as they are when
     * isForPriscripTion is set, instead of the images uploaded here.
     */
    private ArrayList<PrescriptionImageModal> listForPrescription = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_detail);
        ButterKnife.bind(this);
        getIntentData();
        initialize();
    }

    /**
     * Runs only when extras exist, and then also expects a "prescription" list extra. Only the
     * presence of IS_FOR_PRISCRIPTION counts, not its value, and it picks the order type.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            isForPriscripTion = getIntent().hasExtra("IS_FOR_PRISCRIPTION");
            listForPrescription.addAll(getIntent().getParcelableArrayListExtra("prescription"));
            order_type = isForPriscripTion ? "2" : "1";
        }
    }

    /**
     * Returns true when the upload section must be shown: never in the prescription flow,
     * otherwise as soon as any cart product has prescription "1". An empty cart returns false.
     */
    private boolean checkOrderType() {

        if (isForPriscripTion)
            return false;
        boolean isneddPris = false;
        ArrayList<ProductModal> listProductModel = AppClass.preferences.getListProductModel();
        if (listProductModel.size() > 0) {
            for (int i = 0; i < listProductModel.size(); i++) {
                if (listProductModel.get(i).getPrescription().equals("1")) {
                    isneddPris = true;
                    return isneddPris;
                }
            }
            return isneddPris;
        } else {
            return isneddPris;
        }


    }

    private void initialize() {
        new ToolbarOne(ShippingDetailActivity.this, getString(R.string.shipping_details), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // Defaults to pickup and later. Pickup triggers no location request, so location_gps can
        // still be null when this runs.
        setPickupOrDelivery(true);
        // The upload section's visibility decided here is what onResume and
        // navigateToPaymentDetailActivity later use to know whether prescriptions are required.
        setUpPrescriptionView(checkOrderType());
        setSelectNowOrLater(false);
        setPrescriptionImageRecyclerView();
        // Created before any delivery choice can call getCurrentLocation, and before onStart
        // forwards to it.
        location_gps = new Location_gps(ShippingDetailActivity.this, ShippingDetailActivity.this, this);
        txtShipingDetailAddress.setSelected(true);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edShipingDetailSpecialComment);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edShipingDetailHousenumbr);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edShipingDetailStreetName);
    }

    private void setPrescriptionImageRecyclerView() {
        // Three columns match the limit of three images enforced in onViewClicked and
        // manageVisibilityOfPrescriptionMessage.
        resViewShipingDetailPrescriptionImageList.setLayoutManager(new GridLayoutManager(this, 3));
        resViewShipingDetailPrescriptionImageList.addItemDecoration(new JsSpacingDecoration(3,
                JsSystemHelper.dpToPx(this, 2), false, 0));

        // Starts empty; images are added in onResume after cropping, and each delete refreshes the
        // count text and the upload button.
        prescriptionImageAdapter = new PrescriptionImageAdapter(this, new ArrayList<PrescriptionImageModal>(), new PrescriptionImageAdapter.PrescriptionImaggeAdapterListeners() {
            @Override
            public void onItemDeleted() {
                manageVisibilityOfPrescriptionMessage();
            }
        });


        resViewShipingDetailPrescriptionImageList.setAdapter(prescriptionImageAdapter);
    }


    /**
     * Image and text views of each option route to the same handler, so both parts of a row act
     * alike.
     */
    @OnClick({R.id.img_ShipingDetail_pickup, R.id.txt_ShipingDetail_pickup, R.id.img_ShipingDetail_delivery,
            R.id.txt_ShipingDetail_delivery, R.id.rel_ShipingDetail_address, R.id.img_ShipingDetail_now,
            R.id.txt_ShipingDetail_now, R.id.img_ShipingDetail_later, R.id.txt_ShipingDetail_later,
            R.id.btn_ShipingDetail_uploadPrescription, R.id.btn_Shipping_continue, R.id.rel_ShipingDetail_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ShipingDetail_uploadPrescription:
                // Below three images, the picker opens only when the permissions are already held.
                // Otherwise a request is made, and onRequestPermissionsResult clicks this button
                // again once all three are granted.
                if (prescriptionImageAdapter.getItemCount() < 3)
                    if (isCameraStoragePermisson()) {
                        new JsMediaPickerBottomSheetDialog(this, this).show();
                    }

                break;
            case R.id.btn_Shipping_continue:
                navigateToPaymentDetailActivity();
                break;

            case R.id.img_ShipingDetail_pickup:
                setPickupOrDelivery(true);
                break;
            case R.id.txt_ShipingDetail_pickup:
                setPickupOrDelivery(true);
                break;

            case R.id.img_ShipingDetail_delivery:
                setPickupOrDelivery(false);
                break;

            case R.id.txt_ShipingDetail_delivery:
                setPickupOrDelivery(false);
                break;

            case R.id.img_ShipingDetail_now:
                setSelectNowOrLater(true);
                break;

            case R.id.txt_ShipingDetail_now:
                setSelectNowOrLater(true);
                break;

            case R.id.img_ShipingDetail_later:
                setSelectNowOrLater(false);
                break;

            case R.id.txt_ShipingDetail_later:
                setSelectNowOrLater(false);
                break;

            case R.id.rel_ShipingDetail_date:
                showDatepickerDialog();
                break;

            case R.id.rel_ShipingDetail_address:
                // The current coordinates are passed as the picker's starting point, and the
                // result comes back under SELECT_LOCATION_DELIVERY.
                startActivityForResult(new Intent(ShippingDetailActivity.this, SelectLocationActivity.class).putExtra("LATITUDE", lattitude).putExtra("LONGITUDE", longitude), RequestCode.SELECT_LOCATION_DELIVERY);
                break;

            default:
                break;
        }
    }

    /**
     * true selects pickup and hides the address row and the house and street fields; false selects
     * delivery and shows them.
     */
    private void setPickupOrDelivery(boolean status) {
        relShipingDetailAddress.setVisibility(status ? View.GONE : View.VISIBLE);
        edShipingDetailHousenumbr.setVisibility(status ? View.GONE : View.VISIBLE);
        edShipingDetailStreetName.setVisibility(status ? View.GONE : View.VISIBLE);


        imgShipingDetailPickup.setImageResource(status ? R.drawable.checkboxfilled : R.drawable.checkboxblank);
        imgShipingDetailDelivery.setImageResource(!status ? R.drawable.checkboxfilled : R.drawable.checkboxblank);

        delivery_status = status ? "pickup" : "delivery";
        // Every switch to delivery starts a new location fix, or a permission request that leads
        // to one, so the address is refilled each time.
        if (!status)
            if (isLocationPermission())
                getCurrentLocation();
    }

    private void setUpPrescriptionView(boolean status) {
        llShipingUploadPrescription.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    private void setSelectNowOrLater(boolean status) {
        imgShipingDetailNow.setImageResource(status ? R.drawable.checkboxfilled : R.drawable.checkboxblank);
        imgShipingDetailLater.setImageResource(!status ? R.drawable.checkboxfilled : R.drawable.checkboxblank);
        // While "now" is chosen the date row ignores taps, so a date can only be picked under
        // "later".
        relShipingDetailDate.setClickable(!status);
        date_time_status = status ? "now" : "later";
        // Both choices reset date_time and the picker parts to the current minute, with seconds
        // set to zero. A "later" pick must then come through the dialogs again.
        setNow();
    }

    private void setNow() {
        // Each part is read as a string through DateUtils and parsed to an int; the hour is kept
        // in 24-hour form to match the time picker opened with is24HourView true.
        sYear = Integer.parseInt(DateUtils.getCurrentDateTime(DateUtils.getCurrentDateTime("yyyy")));
        sMonth = Integer.parseInt(DateUtils.getCurrentDateTime(DateUtils.getCurrentDateTime("MM"))) - 1; // Calendar months are zero-based
        sDay = Integer.parseInt(DateUtils.getCurrentDateTime(DateUtils
                .getCurrentDateTime("dd")));
        sHour = Integer.parseInt(DateUtils.getCurrentDateTime(DateUtils.getCurrentDateTime("HH"))); // hour is in 24h format
        sMinute = Integer.parseInt(DateUtils.getCurrentDateTime(DateUtils.getCurrentDateTime("mm")));

        Calendar rightNow = Calendar.getInstance();
        rightNow.set(sYear, sMonth, sDay, sHour, sMinute, 0);
        SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        date_time = mSdf.format(rightNow.getTime());
    }

    private void showDatepickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        // One second before now is the earliest date, so today stays selectable; past times on
        // today are rejected later in showTimePickerDialog.
        calendar.setTimeInMillis(System.currentTimeMillis() - 1000);
        // Changes the process-wide default locale, not only this dialog's.
        Locale.setDefault(Locale.ENGLISH);
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                        showTimePickerDialog(year, monthOfYear, dayOfMonth);
                    }
                })
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(sYear, sMonth, sDay)
                .minDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                .build()
                .show();

    }

    /**
     * Second step after the date picker. On an accepted time it stores the parts, shows the date
     * as "MMM dd,yyyy hh:mm a" and keeps date_time as "yyyy-MM-dd HH:mm:ss" for the payment
     * screen.
     */
    private void showTimePickerDialog(final int year, final int month, final int dayOfMonth) {

        TimePickerDialog mTimepicker = new TimePickerDialog(ShippingDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {

                // Today's date with the picked hour and minute, used to compare the picked time
                // against the current moment.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);

                Calendar chosenDate = Calendar.getInstance();
                chosenDate.set(year, month, dayOfMonth);
                // a time in the past is only rejected when the chosen date is today
                Calendar today = Calendar.getInstance();
                if (calendar.before(GregorianCalendar.getInstance())
                        && chosenDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && chosenDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    Toast.makeText(ShippingDetailActivity.this, "Cannot select a past time", Toast.LENGTH_SHORT).show();
                    // The dialog reopens with the same date and cannot be cancelled, so the user
                    // stays in it until a valid time is picked.
                    showTimePickerDialog(year, month, dayOfMonth);

                } else {
                    // Saving the parts makes the next date and time dialogs open on this choice.
                    sYear = year;
                    sMonth = month;
                    sDay = dayOfMonth;
                    sHour = hour;
                    sMinute = minute;
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.set(year, month, dayOfMonth, hour, minute, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a", Locale.ENGLISH);
                    String formatedDate = sdf.format(rightNow.getTime());
                    txtShipingDetailDate.setText(formatedDate);

                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    date_time = mSdf.format(rightNow.getTime());
                }
            }
        }
                , sHour, sMinute, true);

        // Not cancelable, so the date and time are set together or the dialog stays open.
        mTimepicker.setCancelable(false);
        mTimepicker.show();

    }


    /**
     * Resume runs after returning from settings or from the crop screen, so both results are
     * picked up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFromPermissionScreen) {
            isFromPermissionScreen = false;
            if (isLocationPermission()) {
                getCurrentLocation();
            }
        }

        // A cropped image path, when one is present, is added only while the upload section is
        // visible.
        if (llShipingUploadPrescription.getVisibility() == View.VISIBLE)
            if (JsSdcardUtils.CROPED_IMAGE_PATH != null) {
                prescriptionImageAdapter.addItem(new PrescriptionImageModal(JsSdcardUtils.CROPED_IMAGE_PATH.getAbsolutePath()));
                // Clearing both paths keeps the same image from being added again on a later
                // resume.
                JsSdcardUtils.CROPED_IMAGE_PATH = null;
                JsSdcardUtils.CROPED_IMAGE_THUMB = null;
                manageVisibilityOfPrescriptionMessage();
            }

    }

    /**
     * Example: two images show "2" with the plural string and keep the upload button. Three hide
     * the button, matching the limit of three. Zero shows the warning and the "upload" label.
     */
    private void manageVisibilityOfPrescriptionMessage() {
        if (prescriptionImageAdapter.getItemCount() > 0) {
            txtShipingDetailUploadPrisWarning.setVisibility(View.GONE);
            txtShipingDetailPrescriptionUploaded.setVisibility(View.VISIBLE);
            txtShipingDetailPrescriptionUploaded.setText(String.format(Locale.US, "%d %s", prescriptionImageAdapter.getItemCount(),
                    prescriptionImageAdapter.getItemCount() > 1 ? getString(R.string.prescriptions_uploaded) : getString(R.string.prescription_uploaded)));
            if (prescriptionImageAdapter.getItemCount() == 3) {
                btnShipingDetailUploadPrescription.setVisibility(View.GONE);
            } else {
                btnShipingDetailUploadPrescription.setVisibility(View.VISIBLE);
            }
            btnShipingDetailUploadPrescription.setText(getString(R.string.upload_prescription));
        } else {
            txtShipingDetailUploadPrisWarning.setVisibility(View.VISIBLE);
            txtShipingDetailPrescriptionUploaded.setVisibility(View.GONE);
            btnShipingDetailUploadPrescription.setVisibility(View.VISIBLE);
            btnShipingDetailUploadPrescription.setText(getString(R.string.upload));
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Does nothing without a connection. The progress dialog shown here is dismissed in
     * GetAddressAsync once geocoding ends.
     */
    private void getCurrentLocation() {
        if (isInernetConnectionIsAvailable()) {
            progressDialog.show();
            location = true;
            location_gps.get_Initlocation();
            location_gps.set_request();
        }
    }


    /**
     * Returns true only when both location permissions are held. Otherwise it asks for both in
     * either branch and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isLocationPermission() {
        if (PermissionUtils.hasSelfPermission(ShippingDetailActivity.this, PERMISSION_ACCESS_LOCATION)) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions(PERMISSION_ACCESS_LOCATION, PERMISSION_RESULT_CODE);
            } else {
                requestPermissions(PERMISSION_ACCESS_LOCATION, PERMISSION_RESULT_CODE);
            }
            return false;
        }
    }

    /**
     * Location continues only when both fine and coarse are granted; a denial opens a dialog that
     * leads to app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_RESULT_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    isFromPermissionScreen = false;
                    getCurrentLocation();
                } else {
                    showAlertDialogToGetPermission();
                }
                break;

            // All three camera and storage permissions must be granted before the upload click is
            // replayed; otherwise the user is pointed to settings.
            case EXTERNAL_STORAGE_CAMERA:
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED)
                    btnShipingDetailUploadPrescription.performClick();
                else
                    showAlertDialogToRequestPermissionFromSettings();

                break;
        }
    }

    /**
     * Unlike showAlertDialogToGetPermission, this sets no return flag, so after settings the user
     * taps upload again.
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
     * Collects results from the gallery, the camera, the location picker and the location-settings
     * prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The picked content Uri is resolved to a file path, and the crop screen then works
            // from ORIGINAL_IMAGE_PATH.
            case JsMediaPickerBottomSheetDialog.REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsImageFilePath.getPath(this, data.getData());
                    startActivity(new Intent(this, ImageCropActivity.class));
                }
                break;

            case JsMediaPickerBottomSheetDialog.REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK && JsSdcardUtils.CAMERA_IMAGE_URI != null) {
                    JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsSdcardUtils.CAMERA_IMAGE_URI.getPath();
                    // Reads and logs the photo's EXIF orientation before cropping.
                    getBitmapRotation(JsSdcardUtils.ORIGINAL_IMAGE_PATH);
                    startActivity(new Intent(this, ImageCropActivity.class));
                }
                break;

            // Replaces the coordinates and the address with the picker's values, which clears the
            // "0.0" blocks in the continue check.
            case RequestCode.SELECT_LOCATION_DELIVERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    lattitude = data.getStringExtra("LATITUDE");
                    longitude = data.getStringExtra("LONGITUDE");
                    delivery_address = data.getStringExtra("ADDRRESS");
                    txtShipingDetailAddress.setText(delivery_address);
                }
                break;

            // When the user declines turning on location, a dialog whose OK retries
            // getCurrentLocation is shown.
            case Location_gps.REQUEST_CHECK_SETTINGS:
                if (resultCode != RESULT_OK) {
                    showAlertDialogToTurnOnLocation();
                }
                break;
        }
    }

    private void getBitmapRotation(String path) {
        getExifOrientation(path);
    }

    /**
     * Returns 0 when the file cannot be read, and ORIENTATION_NORMAL when the tag is missing.
     */
    private int getExifOrientation(String src) {
        ExifInterface exif = null;
        int orientation = 0;
        try {
            exif = new ExifInterface(src);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("getExifOrientation", "got orientation " + orientation);
        return orientation;

    }

    private void showAlertDialogToGetPermission() {
        new JsCommonDialog(this, R.string.app_name, getString(R.string.allow_permission_settings), R.string.settings, 0, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                // The flag makes onResume retry the location request after returning from
                // settings.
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
                getCurrentLocation();
            }

            @Override
            public void onNegatievButtonClick() {

            }
        }).setCancelable(false).show();
    }

    /**
     * Callback from Location_gps. Because the flag is cleared first, repeated fixes after the
     * first one start no more geocoding until getCurrentLocation runs again.
     */
    @Override
    public void GetLocation(double latitude, double longitude) {
        if (location) {
            location = false;
            lattitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
            Log.e("LATITUDE", "" + lattitude);
            Log.e("LANGITUDE", "" + this.longitude);
            new GetAddressAsync().execute();
        }
    }

    /**
     * Forwards start and stop to location_gps so its updates follow this screen's visible
     * lifecycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        location_gps.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        location_gps.onStop();
    }

    /**
     * Turns the stored coordinates into one readable address line off the main thread, then fills
     * the address views.
     */
    private class GetAddressAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String add = "";
            StringBuilder result = new StringBuilder();
            try {
                Geocoder geocoder = new Geocoder(ShippingDetailActivity.this, Locale.US);
                // At most one result is asked for; with none, the address stays an empty string.
                List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(lattitude), Double.parseDouble(longitude), 1);

                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // Lines are joined with commas, with no comma after the last one.
                    for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                        if (i == addresses.get(0).getMaxAddressLineIndex()) {
                            result.append(addresses.get(0).getAddressLine(i));
                        } else {
                            result.append(addresses.get(0).getAddressLine(i) + ",");
                        }
                    }
                    add = result.toString();
                    // Example: "line1,line2" becomes "line1, line2", and runs of whitespace become
                    // one space.
                    add = add.replaceAll("[,]", "$0 ").replaceAll("\\s+", " ");
                }
            } catch (IOException e) {
                Log.e("tag", e.getMessage());
                // On failure an empty string is returned. onPostExecute then clears the address,
                // and continue is blocked until an address is chosen.
                progressDialog.dismiss();
            }
            return add;
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            progressDialog.dismiss();
            delivery_address = address;
            txtShipingDetailAddress.setText(delivery_address);
            // The street field gets the same text, with the cursor placed at its end.
            edShipingDetailStreetName.setText(delivery_address);
            edShipingDetailStreetName.setSelection(edShipingDetailStreetName.getText().toString().length());
        }
    }

    /**
     * Same pattern as isLocationPermission for the three camera and storage permissions; false
     * means a request is under way.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {
        if (PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            } else {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            }
            return false;
        }
    }

    /**
     * Checks in order: a "later" choice needs a picked date; a visible upload section needs at
     * least one image; delivery needs an address and coordinates other than "0.0". The first
     * failing check shows a snackbar and stops.
     */
    private void navigateToPaymentDetailActivity() {

        // The date text is only filled by the time picker, so for "later" a date and time must
        // have been chosen through the dialogs before continuing; "now" takes the current time.
        if (date_time_status.equals("later") && (txtShipingDetailDate.getText().toString()).length() <= 0) {
            showSnackbar(getString(R.string.select_date_time_placeholder));
        } else if (llShipingUploadPrescription.getVisibility() == View.VISIBLE && (prescriptionImageAdapter.getItemCount() <= 0)) {
            showSnackbar(getString(R.string.please_upload_prescription));

        } else if (delivery_status.equals("delivery") && (StringUtils.isEmpty(delivery_address) || lattitude.equals("0.0") || longitude.equals("0.0"))
                ) {
            showSnackbar(getString(R.string.please_select_delivery_address));
        } else {
            // Every choice travels as an intent extra: coordinates as strings, date_time in
            // "yyyy-MM-dd HH:mm:ss", and house number and street read straight from their fields.
            Intent intent = new Intent(this, PaymentDetailActivity.class);
            intent.putExtra("delivery_status", delivery_status);
            intent.putExtra("date_time_status", date_time_status);
            intent.putExtra("date_time", date_time);
            intent.putExtra("shipping_address", delivery_address);
            intent.putExtra("latitude", lattitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("comment", edShipingDetailSpecialComment.getText().toString());
            intent.putExtra("order_type", order_type);
            // The prescription flow forwards the list it received, and any other flow forwards the
            // images uploaded here.
            intent.putExtra("prescription", isForPriscripTion ? listForPrescription : prescriptionImageAdapter.getPrescriptions());
            intent.putExtra("IS_FOR_PRISCRIPTION", isForPriscripTion);
            intent.putExtra("HOUSE_NO", JsSystemHelper.getStringFromView(edShipingDetailHousenumbr));
            intent.putExtra("STREET_NAME", JsSystemHelper.getStringFromView(edShipingDetailStreetName));
            startActivity(intent);
        }
    }
}
