/*
 * String keys and values that screens use to pass data through Intent extras, so sender and
 * receiver agree on the exact text. DashActivity, for instance, reads the OPEN_FOR extra and
 * compares it with MY_CART to decide whether to open the cart tab. A key is matched by its string
 * value, not by the constant's name, so two constants with equal values would read the same extra.
 */
package com.tormetec.config;

public interface IntentString {

    String TYPE_LARGE_GRID = "large_grid";
    String TYPE_CATEGORY_GRID = "category_grid";
    String TYPE_SMALL_GRID = "small_grid";

    String FAQS = "FAQS";
    String TUTORIAL = "TUTORIAL";




    String PRODUCT_MODAL="PRODUCT_MODAL";
    String TERMS_AND_CONDITIONS="TERMS_AND_CONDITIONS";
    String PRIVACY_POLICY="PRIVACY_POLICY";
    String ABOUT_US="ABOUT_US";
    String OPEN_FOR="OPEN_FOR";
    /**
     * OPEN_FROM's value is the lowercase "openfrom", so it is a different key from OPEN_FOR's
     * "OPEN_FOR".
     */
    String OPEN_FROM="openfrom";
    String MY_CART="MY_CART";

    String BRAND_ID="BRAND_ID";
    String BRAND_NAME="BRAND_NAME";

    String CATEGORY_NAME="CATEGORY_NAME";
    String CATEGORY_MODAL = "CATEGORY_MODAL";

    String INTENTFILETRE_UPDATE_MONO = "INTENTFILETRE_UPDATE_MONO";
    String ENTERED_EMAIL = "ENTERED_EMAIL";
    String LOGIN = "login";
    String SIGN_UP = "sign_up";
    String INSTRUCTOR_ID = "instructor_id";
    String SETTING = "setting";
    String ENTRY_WITH_SOCIAL = "ENTRY_WITH_SOCIAL";
    /**
     * This value ends with a space, as LOGIN_MODAL's does, so both sender and receiver must use
     * the constant rather than retyping the text, or the lookup finds nothing.
     */
    String SECTION_LIST="SECTION_LIST ";

    String  IMAGES_LIST = "IMAGES_LIST";
    String MESSAGE = "MESSAGE";
    String IMAGE_INDEX = "IMAGE_INDEX";

    String COURCE_ID="COURCE_ID";
    String COURCE_MODAL="COURCE_MODAL";

    String FIRST_NAME = "FIRST_NAME";
    String LAST_NAME = "LAST_NAME";
    /**
     * The constant is named PASSSWORD but carries the key "PASSWORD".
     */
    String PASSSWORD = "PASSWORD";
    String MEDIA_ID = "MEDIA_ID";
    String EMAIL ="EMAIL";
    String COUNTRY_CODE ="COUNTRY_CODE";
    String MY_ORDER_MODAl ="MY_ORDER_MODAl";
    String OTP_ID = "OTP_ID";
    String OTP = "OTP";
    String FORGOT_PASSWORD = "FORGOT_PASSWORD";
    String LOGIN_MODAL = "LOGIN_MODAL ";

    String CATEGORY_ID="CATEGORY_ID";

    String LATITUDE="LATITUDE";
    String LONGITUDE="LONGITUDE";
    String ADDRRESS="ADDRRESS";
    String HOUSE_NO="HOUSE_NO";
    String STREET_NAME="STREET_NAME";

    String ORDER_ID="ORDER_ID";

    String USER_ID="USER_ID";

    String IS_FOR_PRISCRIPTION="IS_FOR_PRISCRIPTION";

    String comment="comment";
    String date_time="date_time";
    String date_time_status="date_time_status";
    String delivery_status="delivery_status";
    String latitude="latitude";
    String longitude="longitude";
    String order_type="order_type";
    String prescription="prescription";
    String shipping_address="shipping_address";
}
