/*
 * Implements ac for v around a t; a() returns t.c()'s constant false, while b() and c() call t's
 * statics and return null.
 */
package android.support.v4.view.a;

import java.util.List;

final class w implements ac {
    final v b;
    final t a;

    w(v impl, t info) {
        b = impl;
        a = info;
    }

    @Override
    public final boolean a() {
        return t.c();
    }

    @Override
    public final List<Object> b() {
        t.d();
        return null;
    }

    @Override
    public final Object c() {
        t.b();
        return null;
    }

}
