/* Stand-in for the app's statistics SDK wrapper (SWUtil), not its code: events are logged, sent nowhere. */
package com.pribevan.xsb_statistics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SWUtil {

    public static class Event {
        final String name;
        final Map<String, Object> params = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event put(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }

    public static Event createEvent(String name) {
        return new Event(name);
    }

    public static void track(Event event) {
        Log.d("SWUtil", event.name + " " + event.params);
    }
}
