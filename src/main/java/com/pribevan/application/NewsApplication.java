package com.pribevan.application;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The Application of the app (manifest); its base holds the shared setup.
 */
public class NewsApplication extends XSBCoreApplication {
}
