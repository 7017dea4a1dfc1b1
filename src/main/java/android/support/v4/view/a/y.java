/*
 * Implements af for x around a t; a() returns t.c()'s constant false, while b(), c() and d() call
 * t.d(), t.b() and t.e() and return null.
 */
package android.support.v4.view.a;

import java.util.List;

final class y implements af {
    final x b;
    final t a;

    y(x impl, t info) {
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

    @Override
    public final Object d() {
        t.e();
        return null;
    }

}
