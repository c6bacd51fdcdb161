/*
 * Integer codes a screen passes when it starts another for a result, so that the returning result
 * can be matched to the request that made it.
 */
package com.tormetec.config;

public interface RequestCode {

    int LOGIN_TO_FORGOT_PASSWORD = 1;
    int MY_FEEDS_TO_DETAIL = 2;
    int PROFILE_TO_EDIT_IT = 4;

    int COUNTRY_CODE_SELECTION = 4;
    int SELECT_LOCATION_DELIVERY = 5;
    int CANCEL_ORDER = 5;
    int PRODUCT_TO_DETAIL =6;

    int PRODUCT_LIST_TO_SEARCH =7;

    int LOGIN_CHANGE_LANGUAGE =8;
    int SIGNUP_CHANGE_LANGUAGE =9;


}
