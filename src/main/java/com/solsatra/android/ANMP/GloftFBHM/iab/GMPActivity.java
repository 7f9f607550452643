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
  String orderId = null;

  void startPurchase()
  {
    String tmp = serverInfo.getOverrideItemId();
    String str1 = serverInfo.getRequestValue(this.orderId, InAppBilling.sendRequest(0, 73));
    String str2 = serverInfo.getItemAttribute(this.orderId, InAppBilling.sendRequest(0, 92));
    String str3 = this.orderId;
    if (!TextUtils.isEmpty(tmp))
      str3 = tmp;
    String str4 = new DeveloperPayload(str1, str2).toString();
    String str5 = Base64.encode(str4.getBytes());
    utils.launchPurchaseFlow(this, str3, REQUEST_CODE, this.listener, str5);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (!utils.handleActivityResult(paramInt1, paramInt2, paramIntent))
      super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onBackPressed()
  {
  }

  @Override
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.closing = false;
    Intent localIntent = getIntent();
    if ((GMPHelper.getInstance() == null) || (localIntent.getExtras() == null))
    {
      finish();
      return;
    }
    Bundle localBundle = localIntent.getExtras();
    this.orderId = localBundle.getString("a2");
    this.orderType = localBundle.getInt("a3");
    this.utils = GMPUtils.getInstance();
    serverInfo = GMPHelper.getInstance().getServerInfo();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean flag = true;
    if (paramInt != KeyEvent.KEYCODE_BACK)
      flag = super.onKeyDown(paramInt, paramKeyEvent);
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
