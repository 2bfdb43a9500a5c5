package com.elletor.motion.browser;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.elletor.motion.browser";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "huawei";
    public static final String PRIVACY_POLICY = "https://www.appvendor.example/doc/browser/Privacy_Policy.html";
    public static final String RENEWAL_INSTRUCTIONS = "https://www.appvendor.example/doc/browser/Renewal_Instructions.html";
    public static final String USER_SERVICES_AGREEMENT = "https://www.appvendor.example/doc/browser/User_Agreement.html";
    public static final int VERSION_CODE = 116;
    public static final String VERSION_NAME = "2.0.0";
    public static final String baseDebugShareUrl = "http://www.appvendor.example/appshare/test/";
    public static final String baseDebugUrl = "https://servertest.appvendor.example/";
    public static final String baseShareUrl = "http://www.appvendor.example/appshare/";
    public static final String baseUrl = "https://serverpro.appvendor.example/";
    public static final String homeDebugUrl = "https://browserdev.webportal.example/pages/huawei/index/";
    public static final String homeSearchDebugUrl = "https://browserdev.webportal.example/";
    public static final String homeSearchUrl = "https://browser.webportal.example/";
    public static final String homeUrl = "https://browser.webportal.example/pages/huawei/index/";
    public static final String type = "huawei";
}
