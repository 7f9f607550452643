/*
 * Runs one purchase flow for an item chosen in GMPHelper.buyItem. onCreate reads the item id and
 * order type from the "a2" and "a3" extras and picks up the shared GMPUtils and the helper's
 * server info. It finishes at once when no helper exists or no extras arrived. startPurchase sends
 * the SKU and a Base64 JSON developer payload to GMPUtils, and the result comes back through
 * onActivityResult. The back key is swallowed, so the user cannot leave this screen that way.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftFBHM.iab.common.AServerInfo;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;

public class GMPActivity extends Activity
{
  static final int REQUEST_CODE = 1357;
  private static String lastLog = "";
  static AServerInfo serverInfo = null;
  BillingCallback listener = new PurchaseResponseHandler(this);
  GMPUtils utils;
  boolean closing = false;
  boolean launched = false;
  int orderType = -1;
  /**
   * Holds the item id from the "a2" extra, not a store order id.
   */
  String orderId = null;

  void startPurchase()
  {
    String overrideItemId = serverInfo.getOverrideItemId();
    String requestId = serverInfo.getRequestValue(this.orderId, InAppBilling.sendRequest(0, 73));
    String message = serverInfo.getItemAttribute(this.orderId, InAppBilling.sendRequest(0, 92));
    String sku = this.orderId;
    if (!TextUtils.isEmpty(overrideItemId))
      sku = overrideItemId;
    String payload = new DeveloperPayload(requestId, message).toString();
    // GMPHelper.processPurchase Base64-decodes this payload and uses its request id when the
    // product id maps to no item.
    String encodedPayload = Base64.encode(payload.getBytes());
    utils.launchPurchaseFlow(this, sku, REQUEST_CODE, this.listener, encodedPayload);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // GMPUtils gets the first claim on every result, including the one for REQUEST_CODE; only
    // results it reports as unhandled reach the base class.
    if (!utils.handleActivityResult(requestCode, resultCode, data))
      super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed()
  {
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.closing = false;
    Intent intent = getIntent();
    if ((GMPHelper.getInstance() == null) || (intent.getExtras() == null))
    {
      finish();
      return;
    }
    Bundle extras = intent.getExtras();
    this.orderId = extras.getString("a2");
    this.orderType = extras.getInt("a3");
    this.utils = GMPUtils.getInstance();
    serverInfo = GMPHelper.getInstance().getServerInfo();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean flag = true;
    if (keyCode != KeyEvent.KEYCODE_BACK)
      flag = super.onKeyDown(keyCode, event);
    return flag;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    runOnUiThread(new ResumeTask(this));
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }
}
