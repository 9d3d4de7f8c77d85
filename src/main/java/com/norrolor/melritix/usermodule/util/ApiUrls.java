/*
 * Builds the server endpoint URLs for the user module from values on the AppCore held by
 * AppContext. Two roots are joined from the server URL, a package name and the version: baseUrl
 * for the core package and personalUrl for the personal package. Fixed endpoints are precomputed
 * static strings, and methods build the URLs that take arguments. Fields that end in an empty
 * accessToken or linkAccountAppUserId parameter expect the caller to append that value.
 */
package com.norrolor.melritix.usermodule.util;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.usermodule.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {
    /**
     * Evaluated when the class is first loaded, so AppContext.init must already have run.
     * Otherwise getAppCore yields null, the next initializer fails, and the class stays unusable
     * for the rest of the process.
     */
    private static final AppCore appCore = AppContext.getAppCore();

    private static final String baseUrl = appCore.getServerUrl() + appCore.getPackNameCore() + "/"
            + appCore.getVersionName();
    private static String personalUrl = appCore.getServerUrl() + appCore.getPackNamePersonal() +
            "/" + appCore.getVersionName();


    public static String loginUrl = baseUrl + "/appUser/Login?appKey=" + appCore.getAppKey();
    public static String registerUrl = baseUrl + "/appUser/Register?appKey=" + appCore.getAppKey();
    public static String photoUrl = baseUrl + "/appUser/Photo?appKey=" + appCore.getAppKey() + "&accessToken=";
    public static String logoutUrl = baseUrl + "/appUser/Logout?appKey=" + appCore.getAppKey() + "&accessToken=";
    public static String forgetPasswordUrl = baseUrl + "/appUser/ForgetPassword?appKey=" + appCore.getAppKey();
    public static String updateUrl = baseUrl + "/appUser/Update?appKey=" + appCore.getAppKey() + "&accessToken=";
    public static String statesUrl = baseUrl + "/Location/States?appKey=" + appCore.getAppKey();
    public static String countriesUrl = baseUrl + "/Location/Countries?appKey=" + appCore.getAppKey();
    public static String changePasswordUrl = baseUrl + "/appUser/ChangePassword?appKey=" + appCore.getAppKey() + "&accessToken=";
    public static String loginOAuthUrl = baseUrl + "/appUser/LoginOAuth?appKey=" + appCore.getAppKey();
    public static String linkedLoginOAuthUrl = baseUrl + "/appUser/LoginOAuth?appKey=" + appCore.getAppKey() + "&linkAccountAppUserId=";
    public static String linkedAccountUrl = baseUrl + "/appUser/LinkedAccount?appKey=" + appCore.getAppKey() + "&accessToken=";

    public static String getTacUrl(int tacType, String phoneNumber) {
        try {
            // The phone number is URL-encoded so that characters such as + and spaces survive; for
            // example "+60 12" becomes "%2B60+12". tacType is appended as a plain int.
            return baseUrl + "/appUser/TAC?appKey=" + appCore.getAppKey() + "&phoneNumber="
                    + URLEncoder.encode(phoneNumber, "UTF-8") + "&tacType=" + tacType;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only rethrows unchecked to
            // fit the method signature.
            throw new IllegalStateException(e);
        }
    }

    public static String getVerifyTacUrl(TAC tac) {
        try {
            return baseUrl + "/appUser/VerifyTAC?appKey=" + appCore.getAppKey() + "&phoneNumber=" + URLEncoder.encode(tac.getPhoneNumber(), "UTF-8") +
                    "&tac=" + tac.getTac() + "&messageId=" + tac.getMessageId();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getRegisterPhoneUrl() {
        return baseUrl + "/appUser/RegisterPhone?appKey=" + appCore.getAppKey();
    }

    public static String getForgetPasswordPhoneUrl() {
        return baseUrl + "/appUser/ForgetPasswordPhone?appKey=" + appCore.getAppKey();
    }

    public static String getFeedbackUrl() {
        return personalUrl + "/Feedback?appKey=" + appCore.getAppKey() + "&accessToken=";
    }

}
