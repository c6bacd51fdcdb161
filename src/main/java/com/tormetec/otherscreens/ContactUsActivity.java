/*
 * Collects a subject and a message, checks that both are filled, and posts them through
 * ContactUsApiCall. ButterKnife wires the send button to onViewClicked, which validates the form
 * and then calls the service. The callback clears the form on success or passes the response to
 * setLogOut otherwise, and in both cases shows the response in a snackbar.
 */
package com.tormetec.otherscreens;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.js_api_classes.ContactUsApiCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * Contact us: subject and message are sent to the server with contact_us
 * */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.ed_ContactUs_subject)
    EditText edContactUsSubject;
    @BindView(R.id.ed_ContactUs_message)
    EditText edContactUsMessage;
    @BindView(R.id.btn_ContactUs_send)
    Button btnContactUsSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binding must follow setContentView so the annotated fields are set before initialize
        // uses them.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.contact_us), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edContactUsSubject);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edContactUsMessage);
    }

    @OnClick(R.id.btn_ContactUs_send)
    public void onViewClicked() {
        if (isValid()) {
            serviceContactUs();
        }
    }

    /**
     * Fields are checked in order, and validation stops at the first empty one, so with both empty
     * only the subject shows an error, shakes and takes focus.
     */
    private boolean isValid() {
        Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        if (JsSystemHelper.getStringFromView(edContactUsSubject).isEmpty()) {
            edContactUsSubject.setError(getString(R.string.please_enter_subject));
            edContactUsSubject.startAnimation(animShake);
            edContactUsSubject.requestFocus();
            return false;
        }
        if (JsSystemHelper.getStringFromView(edContactUsMessage).isEmpty()) {
            edContactUsMessage.setError(getString(R.string.please_enter_message));
            edContactUsMessage.startAnimation(animShake);
            edContactUsMessage.requestFocus();
            return false;
        }
        return true;
    }

    private void serviceContactUs() {
        // The texts are read again at send time; they are the same values that validation just
        // passed.
        new ContactUsApiCall(this, JsSystemHelper.getStringFromView(edContactUsSubject),
                JsSystemHelper.getStringFromView(edContactUsMessage), new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean isSuccess, JSONArray response) throws JSONException {
                if (isSuccess) {
                    // The message was sent: the form is emptied and the server's answer shown
                    edContactUsSubject.setText("");
                    edContactUsMessage.setText("");
                    // Both error markers are removed so the emptied form shows no leftover
                    // validation messages.
                    edContactUsSubject.setError(null);
                    edContactUsMessage.setError(null);
                } else {
                    // On failure the response goes to the inherited setLogOut before the snackbar
                    // shows it.
                    setLogOut(ContactUsActivity.this, response);
                }
                // The snackbar is shown after either branch, so the server's message appears on
                // success and on failure alike.
                showSnackbar(response);
            }
        });
    }
}
