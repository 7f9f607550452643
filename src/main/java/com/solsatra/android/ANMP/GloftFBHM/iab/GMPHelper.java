package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;

import java.util.Vector;

public class GMPHelper extends BillingHelper
{
    public static final int TYPE_INFO = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_WARNING = 3;
    private static final int RESULT_NONE = 0;
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILURE = 2;
    private static GMPHelper instance = null;
    private static Vector<String> lockedOrderIds = new Vector<String>();
    String pendingItemId = null;
    BillingCallback onPurchaseListener = new SetupResponseHandler(this);
    BillingCallback onConsumeListener = new PurchaseRecoveryHandler(this);
    BillingCallback onRestoreListener = new PurchaseStateHandler(this);
    BillingCallback onErrorListener = new PurchaseResultHandler(this);
    BillingCallback onCancelListener = new ItemDataCallback(this);

    public GMPHelper(ServerInfo paramServerInfo) {
        super(paramServerInfo);
        instance = this;
        GMPUtils localGMPUtils = GMPUtils.getInstance();
        localGMPUtils.setContext(GameActivity.getActivityContext());
        localGMPUtils.startSetup(this.onPurchaseListener);
    }

    private static boolean LaunchActivity(int paramInt, String paramString)
    {
        boolean retVal = false;
        try
        {
            Intent localIntent = new Intent();
            String packageName = GameActivity.getActivityContext().getPackageName();
            localIntent.setClassName(packageName, packageName + InAppBilling.sendRequest(0, 146));
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle localBundle = new Bundle();
            localBundle.putString("a2", paramString);
            localBundle.putInt("a3", 1);
            localIntent.putExtras(localBundle);
            GameActivity.getActivityContext().startActivity(localIntent);
            retVal = true;
            return retVal;
        }
        catch (Exception localException)
        {
        }
        return retVal;
    }

    private static void addOrdeIdLock(PurchaseData paramPurchaseData)
    {
        lockedOrderIds.add(paramPurchaseData.orderId);
    }

    private void showToast(int paramInt, String paramString)
    {
        int i = (paramInt == 1) ? 2131099894 : 2131099892;
        int j = (paramInt == 1) ? 2131099893 : 2131099891;
        GameActivity.getActivityContext().runOnUiThread(new ShowRetryDialogTask(this, i, j, paramString));
    }

    private void showMessage(String paramString)
    {
        GameActivity.getActivityContext().runOnUiThread(new ShowErrorDialogTask(this, paramString));
    }

    public static GMPHelper getInstance()
    {
        return instance;
    }

    private static String getValue(String paramString, int paramInt)
    {
        String str = null;
        if (!TextUtils.isEmpty(paramString) && paramInt >= 0 && paramString.contains("|"))
        {
            String[] arrayOfString = paramString.split("\\|");
            if (paramInt + 1 <= arrayOfString.length)
                str = arrayOfString[paramInt];
        }
        return str;
    }

    private static boolean isOrderIdLocked(PurchaseData paramPurchaseData)
    {
        return lockedOrderIds.contains(paramPurchaseData.orderId);
    }

    private static void removeOrdeIdLock(PurchaseData paramPurchaseData)
    {
        lockedOrderIds.remove(paramPurchaseData.orderId);
    }

    public final ServerInfo getServerInfo()
    {
        return (ServerInfo) this.info;
    }

    @Override
    public final void showAlert(int paramInt, String paramString)
    {
        if (paramInt == 3)
            showMessage(paramString);
        else
        {
            int i = (paramInt == 1) ? 2131099894 : 2131099892;
            int j = (paramInt == 1) ? 2131099893 : 2131099891;
            GameActivity.getActivityContext().runOnUiThread(new ShowRetryDialogTask(this, i, j, paramString));
        }
    }

    public final void processPurchase(PurchaseData paramPurchaseData)
    {
        ServerInfo localServerInfo = getServerInfo();
        new Device();
        if (lockedOrderIds.contains(paramPurchaseData.orderId))
        {
            // order is already being processed: report a failed result
            Bundle localBundle2 = new Bundle();
            localBundle2.putInt(InAppBilling.sendRequest(0, 34), 2);
            localBundle2.putByteArray(InAppBilling.sendRequest(0, 39), (InAppBilling.lastItemId != null) ? InAppBilling.lastItemId.getBytes() : null);
            localBundle2.putByteArray(InAppBilling.sendRequest(0, 40), (InAppBilling.pendingToken != null) ? InAppBilling.pendingToken.getBytes() : null);
            localBundle2.putByteArray(InAppBilling.sendRequest(0, 47), (InAppBilling.orderSignatureCache != null) ? InAppBilling.orderSignatureCache.getBytes() : null);
            localBundle2.putByteArray(InAppBilling.sendRequest(0, 41), (InAppBilling.orderSignature != null) ? InAppBilling.orderSignature.getBytes() : null);
            GMPUtils.getInstance();
            String str2 = GMPUtils.getResponseDesc();
            localBundle2.putByteArray(InAppBilling.sendRequest(0, 83), (str2 != null) ? str2.getBytes() : null);
            localBundle2.putInt(InAppBilling.sendRequest(0, 82), -1005);
            localBundle2.putInt(InAppBilling.sendRequest(0, 36), 3);
            localBundle2.putInt(InAppBilling.sendRequest(0, 35), -2);
            try
            {
                Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, localBundle2);
            }
            catch (Exception localException2)
            {
            }
        }
        else
        {
            try
            {
                lockedOrderIds.add(paramPurchaseData.orderId);

                String itemId = ServerInfo.getItemIdByUID(paramPurchaseData.productId);
                String base64Decoded = new String(Base64.decode(paramPurchaseData.developerPayload));
                DeveloperPayload developerPayload = new DeveloperPayload(base64Decoded);

                if (TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(developerPayload.getRequestId()))
                    itemId = ServerInfo.getItemIdByUID(developerPayload.getRequestId());
                if (!TextUtils.isEmpty(itemId))
                {
                    // 设置服务器的当前消费的itemId
                    localServerInfo.setCurrentItem(itemId);
                    // 创建一个新的Bundle对象
                    Bundle bundle = new Bundle();
                    bundle.putInt(InAppBilling.sendRequest(0, 34), 2);
                    String tmpStr = new String();

                    byte[] tmpStrByte = tmpStr.getBytes();
                    localServerInfo.getItemAttribute(itemId, InAppBilling.sendRequest(0, 92));
                    String str3 = paramPurchaseData.orderId + "|" + paramPurchaseData.token;
                    bundle.putByteArray(InAppBilling.sendRequest(0, 39), (itemId != null) ? itemId.getBytes() : tmpStrByte);
                    bundle.putByteArray(InAppBilling.sendRequest(0, 40), (InAppBilling.pendingToken != null) ? InAppBilling.pendingToken.getBytes() : tmpStrByte);
                    bundle.putByteArray(InAppBilling.sendRequest(0, 42), str3.getBytes());
                    bundle.putByteArray(InAppBilling.sendRequest(0, 84), paramPurchaseData.toString().getBytes());
                    bundle.putInt(InAppBilling.sendRequest(0, 36), 2);
                    bundle.putInt(InAppBilling.sendRequest(0, 35), 1);
                    Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, bundle);
                }
            }
            catch (Exception localException1)
            {
            }
        }
    }

    public final void setPendingItemId(String paramString)
    {
        this.pendingItemId = paramString;
    }

    @Override
    public final void consumePurchase(String paramString)
    {
        if (!TextUtils.isEmpty(paramString))
        {
            String str = null;
            if (paramString.contains("|"))
                str = paramString.split("\\|")[1];
            if (!TextUtils.isEmpty(str))
            {
                PurchaseData localPurchaseData = new PurchaseData();
                localPurchaseData.orderId = paramString.split("\\|")[0];
                localPurchaseData.productId = InAppBilling.secondaryId;
                localPurchaseData.token = str;
                GMPUtils localGMPUtils = GMPUtils.getInstance();
                removeOrdeIdLock(localPurchaseData);
                localGMPUtils.consume(GameActivity.getActivityContext(), localPurchaseData, null);
            }
            InAppBilling.getInstance().saveLastItem(7);
            InAppBilling.getInstance().clear();
        }
    }

    @Override
    public final boolean restorePurchases()
    {
        GMPUtils.getInstance().queryPurchases(GameActivity.getActivityContext(), this.onRestoreListener);
        return true;
    }

    @Override
    public final boolean buyItem(String paramString)
    {
        this.info.reset();
        this.info.setCurrentItem(paramString);
        return LaunchActivity(1, paramString);
    }

    @Override
    public final void onCancelled()
    {
    }

    @Override
    public final void requestItemDetails(String paramString)
    {
        GMPUtils localGMPUtils = GMPUtils.getInstance();
        if (InAppBilling.connectionState == 0)
            localGMPUtils.querySkuDetails(GameActivity.getActivityContext(), this.onCancelListener, paramString);
    }
}
