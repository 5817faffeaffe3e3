/* Stand-in for AMap's location SDK class AMapLocation (com.amap.api.location), not the library's code:
 * a place as the location SDK reports it; nothing here locates the device. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
