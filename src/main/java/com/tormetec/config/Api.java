/*
 * Every server endpoint is a constant URL string built from one base address. Interface fields are
 * implicitly public static final, so domain and each endpoint are computed once, when the
 * interface is first initialized, and setting api.domain after that changes none of them.
 */
package com.tormetec.config;

public interface Api {

    // The server address is a setting: the system property api.domain, else the production host.
    String domain_name=System.getProperty("api.domain", "https://203.0.113.10");
    /**
     * Every endpoint below is domain plus its name, so signin is domain_name +
     * "/ws/v2/api/signin". An api.domain value replaces only the part before /ws/v2/api/.
     */
    String domain=domain_name + "/ws/v2/api/";

    /**
     * api_version stands alone: the version segment in domain is written out literally and does
     * not read it, so changing one leaves the other as it was.
     */
    String api_version="v2";

   String signup=domain+"signup";
   String signin=domain+"signin";
   String logout=domain+"logout";
   String resend_verification_mail=domain+"resend_verification_mail";
   String forgot_password=domain+"forgot_password";
   String check_social_id=domain+"check_social_id";
   String signin_with_social=domain+"signin_with_social";
   String changePhone=domain+"changePhone";
   String verifyOtpToChangePhone=domain+"verifyOtpToChangePhone";
   String update_profile=domain+"update_profile";
   String change_password=domain+"change_password";
   String userdetails=domain+"userdetails";
   String contact_us=domain+"contact_us";

   String notification_on_off=domain+"notification_on_off";
   String notification_list=domain+"notification_list";
   String update_device_token=domain+"update_device_token";
   String verify_otp=domain+"verify_otp";

   String getshippingcharge=domain+"getshippingcharge";
   String getletlong=domain+"getletlong";
   String productList=domain+"productList";
   String orderList=domain+"orderList";
   String cancleOrder=domain+"cancleOrder";
   String orderTransaction=domain+"orderTransaction";
   String reason=domain+"reason";

   String category=domain+"category";
   String banner=domain+"banner";
   String brand=domain+"brand";
   String deals=domain+"deals";

   String applyPromocode=domain+"applyPromocode";
   String placeOrder=domain+"placeOrder";
   String reviewOrder=domain+"reviewOrder";

   /**
    * The page URLs pair an English and an _arabic variant for privacy policy, terms and FAQ, while
    * about_us has a single entry.
    */
   String about_us=domain+"/page/about_us";
   String privacy_policy=domain+"/page/privacy_policy";
   String privacy_policy_ar=domain+"/page/privacy_policy_arabic";
   String terms_and_condition=domain+"/page/term_condition";
   String terms_and_condition_ar=domain+"/page/term_condition_arabic";
   String faq=domain+"/page/faq";
    String faq_ar=domain+"/page/faq_arabic";

}
