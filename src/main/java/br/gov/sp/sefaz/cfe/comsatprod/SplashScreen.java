/*
 * Shows the splash layout without a title bar, then after a 2000 ms Handler delay opens
 * MenuPrincipal and finishes itself so Back does not return to the splash.
 */
package br.gov.sp.sefaz.cfe.comsatprod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import br.gov.sp.sefaz.cfe.comsatprod.activity.MenuPrincipal;

/**
 * An activity which sole purpose is to display a SplashScreen.
 */
public class SplashScreen extends Activity implements Runnable {
    private Handler handler;

    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        handler = new Handler();
        handler.postDelayed(this, 2000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending callback so a splash closed before the delay ends does not launch the
        // menu.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void run() {
        Intent i = new Intent(this, MenuPrincipal.class);
        startActivity(i);
        finish();
    }
}
