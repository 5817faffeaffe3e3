package com.tormenix.xsb_richEditText.api

import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * The forum API of the current app's server.
 */
object NetApiInstance {
    val netApi: NetApi
        get() = XSBCoreApplication.getInstance().createApi(NetApi::class.java)
}
