package com.tormetec.js_utils;

import com.hbb20.CCPCountry;

import java.util.ArrayList;
import java.util.List;

/**
 * Country names and dialling codes, taken from the country code picker library's English list.
 */
public class JsCountryUtils {

    private static ArrayList<JsCCModal> countries;

    /**
     * Built once and then shared. The country screen calls this many times inside its search loop,
     * from a background thread, so it is synchronized and must stay cheap.
     */
    public static synchronized ArrayList<JsCCModal> getLibraryMasterCountriesEnglish() {
        if (countries == null) {
            List<CCPCountry> libraryList = CCPCountry.getLibraryMasterCountriesEnglish();
            ArrayList<JsCCModal> list = new ArrayList<>();
            for (CCPCountry ccpCountry : libraryList) {
                list.add(new JsCCModal(ccpCountry.getName(), ccpCountry.getNameCode(), ccpCountry.getPhoneCode()));
            }
            countries = list;
        }
        return countries;
    }

    public static class JsCCModal {
        private String name;
        private String nameCode;
        private String phoneCode;

        JsCCModal(String name, String nameCode, String phoneCode) {
            this.name = name;
            this.nameCode = nameCode;
            this.phoneCode = phoneCode;
        }

        public String getName() {
            return name;
        }

        // ISO 3166 alpha-2 code, e.g. "LY"
        public String getNameCode() {
            return nameCode;
        }

        // Digits only, without the "+", e.g. "218"
        public String getPhoneCode() {
            return phoneCode;
        }
    }

    public interface OnCountrySelectionListener {
        void onCountryPick(JsCCModal country);
    }
}
