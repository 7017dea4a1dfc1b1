/*
 * Resolves ColorStateList resources, caching them per Context below API 23. From API 23 a() asks
 * the Context directly; otherwise it tries the cache, then inflates the XML through a.a and stores
 * the result with the current configuration, and falls back to ContextCompat when inflation gives
 * null. Every cache read and write holds the lock c, and b() hands drawable lookup to aj.
 */
package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.aj;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {

    /**
     * One TypedValue per thread, reused across lookups instead of being allocated on each call.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<TypedValue>();

    /**
     * Contexts are held as weak keys, so the cache does not keep a Context alive; each maps
     * resource ids to cached entries.
     */
    private static final WeakHashMap<Context, SparseArray<c>>
            b = new WeakHashMap<Context, SparseArray<c>>(0);
    private static final Object c = new Object();

    public static ColorStateList a(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        ColorStateList csl = d(context, resId);
        if (csl != null) {
            return csl;
        }

        csl = c(context, resId);
        if (csl != null) {
            synchronized (c) {
                SparseArray<c> entries = b.get(context);
                if (entries == null) {
                    entries = new SparseArray<c>();
                    b.put(context, entries);
                }
                // The entry records the configuration at inflation time so d can reject it after a
                // configuration change.
                entries.append(resId, new c(csl,
                        context.getResources().getConfiguration()));
            }
            return csl;
        }

        // If inflation fails, leave the lookup to the framework.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable b(Context context, int resId) {
        return aj.a().a(context, resId);
    }

    private static ColorStateList c(Context context, int resId) {
        final Resources resources = context.getResources();
        TypedValue value = TL_TYPED_VALUE.get();
        if (value == null) {
            value = new TypedValue();
            TL_TYPED_VALUE.set(value);
        }
        resources.getValue(resId, value, true);
        // Plain color values are not selector XML; returning null sends the caller to the
        // ContextCompat fallback.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return null;
        }
        final Resources r = context.getResources();
        final XmlResourceParser rp = r.getXml(resId);
        // Any parse failure is logged and turned into null, and the finally block closes the
        // parser on every path.
        try {
            return a.a(r, rp, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        } finally {
            rp.close();
        }
    }

    private static ColorStateList d(Context context, int resId) {
        synchronized (c) {
            final SparseArray<c> entries = b.get(context);
            // A cached entry is returned only while its configuration equals the current one; a
            // stale entry is removed, so the caller inflates and caches it again.
            if (entries != null && entries.size() > 0) {
                final c entry = entries.get(resId);
                if (entry != null) {
                    // If we have the entry, make sure that the entry's config
                    // is compatible with the current
                    if (entry.b.equals(context.getResources().getConfiguration())) {
                        // If the entry config is the same, return the cached CSL
                        return entry.a;
                    } else {
                        // If the config does not match, lets remove it from the cache
                        entries.remove(resId);
                    }
                }
            }
            return null;
        }
    }
}
