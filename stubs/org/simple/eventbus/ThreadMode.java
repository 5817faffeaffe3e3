/* Stand-in for AndroidEventBus' ThreadMode (org.simple.eventbus), not the library's code: where a
 * subscriber runs (MAIN: main thread, POST: the posting thread, ASYNC: a background thread). */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
