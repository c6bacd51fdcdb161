/*
 * Checks a phone number against the region of a numeric country calling code using libphonenumber,
 * returning true only for a number that parses and is valid there.
 */
package com.tormetec.utils;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class Validation {
    public static boolean validatePhoneNumberUsingCountryCode(Context context, String countryCode, String phoneNumber) {
        if (phoneNumber.isEmpty()) {
            return false;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        Phonenumber.PhoneNumber numberProto = null;
        // The calling code is parsed as an int and mapped to its main region, for example 44 to
        // "GB"; a non-numeric code throws NumberFormatException.
        String regionCode = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
        try {
            // A parse failure is only logged, which leaves numberProto null so the method returns
            // false.
            numberProto = phoneUtil.parse(phoneNumber, regionCode);
        } catch (NumberParseException e) {
            System.err.println(e);
        }
        if (numberProto != null && phoneUtil.isValidNumber(numberProto)) {
            String intlFormat = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            return true;
        }
        return false;
    }
}
