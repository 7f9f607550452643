/*
 * Opens the "url" extra in a full-screen WebView under a hidden HUD layer that holds a small
 * square cursor. onGenericMotionEvent stores both gamepad sticks' axes in fields. Two threads are
 * started on each resume, and the static running flag is set by onResume and cleared by onPause.
 * The static helpers take the browser as an argument for progress text, input-device lookup and
 * opening links.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

// The in-game browser (extra "url"), with a gamepad cursor overlay
public class InGameBrowser extends Activity {
    static int languageIndex = 0;
    /**
     * Static, so one flag is shared by every instance of the browser.
     */
    static boolean running = false;

    int[] buttonIds = AdServer.buttonIds;
    int[] messageIds = AdServer.messageIds;
    ProgressDialog progressDialog;
    InputDevice gamepad;
    View hudView;
    View joystick;
    float joyLeftX, joyLeftY, joyRightX, joyRightY;
    boolean keyboardShown = false;
    int screenWidth, screenHeight;
    WebView webView;

    public static void showInGameBrowserWithUrl(String url) {
        // GameActivity.instance2 must be non-null here, since the new activity is started from it.
        Intent intent = new Intent(GameActivity.instance2, InGameBrowser.class);
        intent.putExtra("url", url);
        GameActivity.instance2.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pixel size of the default display, read once at creation.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout root = new RelativeLayout(this);
        webView = new GameKeyWebView(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        root.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        RelativeLayout hud = new RelativeLayout(this);
        joystick = new View(this);
        // Translucent white, with alpha 160 of 255.
        joystick.setBackgroundColor(Color.argb(160, 255, 255, 255));
        // 24 dp in pixels; for example, 36 at density 1.5.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        hud.addView(joystick, new RelativeLayout.LayoutParams(size, size));
        hudView = hud;
        hudView.setVisibility(View.GONE);
        root.addView(hudView, new RelativeLayout.LayoutParams(-1, -1));
        // The listener is given the root and runs on each global layout pass.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the two threads are started; a new pair starts on every resume.
        running = true;
        new HudRefreshThread(this).start();
        new JoystickPollThread(this).start();
    }

    @Override
    protected void onPause() {
        running = false;
        super.onPause();
    }

    // The sticks move the cursor
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The bit test needs every SOURCE_JOYSTICK bit set; events from other sources go to the
        // default handling.
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
            joyLeftX = event.getAxisValue(MotionEvent.AXIS_X);
            joyLeftY = event.getAxisValue(MotionEvent.AXIS_Y);
            // The right stick comes from AXIS_Z and AXIS_RZ; joystick axes report values from -1.0
            // to 1.0.
            joyRightX = event.getAxisValue(MotionEvent.AXIS_Z);
            joyRightY = event.getAxisValue(MotionEvent.AXIS_RZ);
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    // exit:, unavailable: and the error dialog close the browser
    void onRetry() {
        finish();
    }

    static void showProgress(InGameBrowser browser) {
        // Uses the static languageIndex, which starts at 0, with AdServer's loading texts.
        browser.runOnUiThread(new BrowserShowProgressRunnable(browser, browser.getString(AdServer.loadingMessageIds[languageIndex])));
    }

    static void dismissProgress(InGameBrowser browser) {
        browser.runOnUiThread(new HideProgressRunnable(browser));
    }

    // The first input device with that source, or null
    static InputDevice readInput(InGameBrowser browser, int source) {
        // Returns the first listed device whose sources include every bit of source; devices
        // removed since the id list was read come back null and are skipped.
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device != null && (device.getSources() & source) == source)
                return device;
        }
        return null;
    }

    static void openLink(InGameBrowser browser, String url) {
        try {
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    static void openMarket(InGameBrowser browser, String url) {
        openLink(browser, url);
    }

    static void openAmazon(InGameBrowser browser, String url) {
        openLink(browser, url);
    }

    /**
     * Toast.makeText needs a thread with a Looper, so call this on the UI thread; the IGP
     * activity's version posts its toast instead.
     */
    static void openSkt(InGameBrowser browser, String productId) {
        Intent intent = AdServerInterstitial.getTStoreIntent(browser, productId);
        if (intent != null)
            browser.startActivity(intent);
        else
            Toast.makeText(browser, "T store not found...", Toast.LENGTH_SHORT).show();
    }
}
