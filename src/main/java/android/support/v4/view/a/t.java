/*
 * Wraps an opaque object whose creation depends on the platform: the static initializer picks x
 * from API 19, v from API 16, else z, and the no-argument constructor asks it to build the object
 * that a() returns.
 */
package android.support.v4.view.a;

import android.os.Build;

import java.util.List;

public final class t {
    private static u a;
    private final Object b;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            a = new x();
        } else if (Build.VERSION.SDK_INT >= 16) {
            a = new v();
        } else {
            a = new z();
        }
    }

    public t() {
        b = a.a(this);
    }

    public t(Object info) {
        b = info;
    }

    public static boolean c() {
        return false;
    }

    public static List<g> d() {
        return null;
    }

    public static g b() {
        return null;
    }

    public static g e() {
        return null;
    }

    public final Object a() {
        return b;
    }

}
