/*
 * Holds state bound to one MediaBrowserServiceCompat: a string, a Bundle, an o, a d, and a map
 * from strings to lists of IBinder-Bundle pairs.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;

final class e {
    String a;
    Bundle b;
    o c;
    HashMap<String, List<android.support.v4.c.p<IBinder, Bundle>>> e
            = new HashMap<String, List<android.support.v4.c.p<IBinder, Bundle>>>();
    d d;
    final MediaBrowserServiceCompat f;

    e(MediaBrowserServiceCompat service) {
        f = service;
    }
}
