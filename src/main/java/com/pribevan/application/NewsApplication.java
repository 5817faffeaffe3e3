package com.pribevan.application;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The Application of the app (manifest); its base holds the shared setup.
 */
public class NewsApplication extends XSBCoreApplication {

    /** The news API of the server. */
    public static NewsApi getApi() {
        return getInstance().createApi(NewsApi.class);
    }
}
