/*
 * Starts the manifest's launcher activity under Robolectric and advances the main looper's clock.
 * It checks that the splash screen shows the app name, waits, then opens MenuPrincipal and
 * finishes itself. The 1900 ms and 100 ms steps bracket the switch: nothing has started at 1900
 * ms, and both the start and the finish have happened by 2000 ms.
 */
package br.gov.sp.sefaz.cfe.comsatprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.activity.MenuPrincipal;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher activity that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSplashThenOpensMenuAfterTwoSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by the name in the launch intent, so the test follows whatever the
        // manifest declares; asSubclass throws if that class is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(splash instanceof SplashScreen);
        // Assumes the app name is the first child of the splash screen's content view.
        TextView name = (TextView) ((android.view.ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
        assertEquals(context.getString(R.string.app_name), name.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MenuPrincipal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("Started " + splash.getClass().getSimpleName() + ", then " + MenuPrincipal.class.getSimpleName());
    }
}
