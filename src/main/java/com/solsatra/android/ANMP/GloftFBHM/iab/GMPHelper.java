/*
 * Connects the billing flow in GMPUtils to the game. Building a helper makes it the static
 * instance, hands GMPUtils the game activity context and starts setup. buyItem launches the
 * purchase activity, processPurchase reports each purchase in a Bundle to a static method found by
 * reflection, and consumePurchase consumes the purchase later. An order id stays locked in a
 * static list from processPurchase until consumePurchase, so the same order delivered again before
 * consumption is reported with failure values. Dialogs are posted to the game activity's UI
 * thread.
 */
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
    /**
     * Shared by all helper instances; because it is a Vector, each add, remove and contains call
     * is synchronized.
     */
    private static Vector<String> lockedOrderIds = new Vector<String>();
    String pendingItemId = null;
    BillingCallback onSetupListener = new SetupResponseHandler(this);
    BillingCallback onRecoveryListener = new PurchaseRecoveryHandler(this);
    BillingCallback onRestoreListener = new PurchaseStateHandler(this);
    BillingCallback onErrorListener = new PurchaseResultHandler(this);
    BillingCallback onDetailsListener = new ItemDataCallback(this);

    public GMPHelper(ServerInfo serverInfo) {
        super(serverInfo);
        // getInstance returns the most recently built helper and returns null before the first one
        // exists; GMPActivity finishes immediately when it gets null.
        instance = this;
        GMPUtils utils = GMPUtils.getInstance();
        utils.setContext(GameActivity.getActivityContext());
        utils.startSetup(this.onSetupListener);
    }

    private static boolean LaunchActivity(int type, String itemId)
    {
        boolean retVal = false;
        try
        {
            Intent intent = new Intent();
            String packageName = GameActivity.getActivityContext().getPackageName();
            // The target activity class is the package name followed by a suffix from
            // InAppBilling.sendRequest. The "a2" and "a3" extras match what GMPActivity.onCreate
            // reads.
            intent.setClassName(packageName, packageName + InAppBilling.sendRequest(0, 146));
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle extras = new Bundle();
            extras.putString("a2", itemId);
            extras.putInt("a3", 1);
            intent.putExtras(extras);
            GameActivity.getActivityContext().startActivity(intent);
            retVal = true;
            return retVal;
        }
        catch (Exception e)
        {
        }
        return retVal;
    }

    private static void addOrdeIdLock(PurchaseData purchase)
    {
        lockedOrderIds.add(purchase.orderId);
    }

    private void showRetryDialog(int type, String item)
    {
        int titleResId = (type == 1) ? 2131099894 : 2131099892;
        int messageResId = (type == 1) ? 2131099893 : 2131099891;
        GameActivity.getActivityContext().runOnUiThread(new ShowRetryDialogTask(this, titleResId, messageResId, item));
    }

    private void showMessage(String item)
    {
        GameActivity.getActivityContext().runOnUiThread(new ShowErrorDialogTask(this, item));
    }

    public static GMPHelper getInstance()
    {
        return instance;
    }

    /**
     * Returns the field at index in a "|"-separated string. For "a|b|c", index 1 gives "b", and
     * index 3 gives null because 4 exceeds the three parts. Text without any "|" gives null even
     * for index 0.
     */
    private static String getValue(String text, int index)
    {
        String value = null;
        if (!TextUtils.isEmpty(text) && index >= 0 && text.contains("|"))
        {
            String[] parts = text.split("\\|");
            if (index + 1 <= parts.length)
                value = parts[index];
        }
        return value;
    }

    private static boolean isOrderIdLocked(PurchaseData purchase)
    {
        return lockedOrderIds.contains(purchase.orderId);
    }

    private static void removeOrdeIdLock(PurchaseData purchase)
    {
        lockedOrderIds.remove(purchase.orderId);
    }

    public final ServerInfo getServerInfo()
    {
        return (ServerInfo) this.info;
    }

    @Override
    public final void showAlert(int type, String item)
    {
        // Type 3 (TYPE_WARNING) shows the plain error dialog. For the retry dialog, type 1 picks
        // one title and message resource pair and every other type picks the other pair.
        if (type == 3)
            showMessage(item);
        else
        {
            int titleResId = (type == 1) ? 2131099894 : 2131099892;
            int messageResId = (type == 1) ? 2131099893 : 2131099891;
            GameActivity.getActivityContext().runOnUiThread(new ShowRetryDialogTask(this, titleResId, messageResId, item));
        }
    }

    public final void processPurchase(PurchaseData purchase)
    {
        ServerInfo serverInfo = getServerInfo();
        new Device();
        // An order id stays in the list from the moment it is accepted below until consumePurchase
        // removes it.
        if (lockedOrderIds.contains(purchase.orderId))
        {
            // order is already being processed: report a failed result
            Bundle result = new Bundle();
            result.putInt(InAppBilling.sendRequest(0, 34), 2);
            // This bundle carries the last item, the pending token and the signatures cached on
            // InAppBilling rather than this purchase's data, with null for any that are unset,
            // plus fixed codes and the GMPUtils response description.
            result.putByteArray(InAppBilling.sendRequest(0, 39), (InAppBilling.lastItemId != null) ? InAppBilling.lastItemId.getBytes() : null);
            result.putByteArray(InAppBilling.sendRequest(0, 40), (InAppBilling.pendingToken != null) ? InAppBilling.pendingToken.getBytes() : null);
            result.putByteArray(InAppBilling.sendRequest(0, 47), (InAppBilling.orderSignatureCache != null) ? InAppBilling.orderSignatureCache.getBytes() : null);
            result.putByteArray(InAppBilling.sendRequest(0, 41), (InAppBilling.orderSignature != null) ? InAppBilling.orderSignature.getBytes() : null);
            GMPUtils.getInstance();
            String desc = GMPUtils.getResponseDesc();
            result.putByteArray(InAppBilling.sendRequest(0, 83), (desc != null) ? desc.getBytes() : null);
            result.putInt(InAppBilling.sendRequest(0, 82), -1005);
            result.putInt(InAppBilling.sendRequest(0, 36), 3);
            result.putInt(InAppBilling.sendRequest(0, 35), -2);
            try
            {
                // The receiver is a static method whose class and method names come from
                // InAppBilling.sendRequest, and it takes the Bundle as its only argument. Any
                // failure is swallowed, so the game receives nothing.
                Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, result);
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            try
            {
                // The lock is taken before the lookups, so it stays set even when no item id is
                // found and no result is sent.
                lockedOrderIds.add(purchase.orderId);

                String itemId = ServerInfo.getItemIdByUID(purchase.productId);
                // The developer payload is the Base64 text written by GMPActivity.startPurchase;
                // decoding it recovers the JSON with the request id.
                String base64Decoded = new String(Base64.decode(purchase.developerPayload));
                DeveloperPayload developerPayload = new DeveloperPayload(base64Decoded);

                // When the product id maps to no item, the request id from the payload is tried as
                // a second uid.
                if (TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(developerPayload.getRequestId()))
                    itemId = ServerInfo.getItemIdByUID(developerPayload.getRequestId());
                if (!TextUtils.isEmpty(itemId))
                {
                    // 设置服务器的当前消费的itemId
                    serverInfo.setCurrentItem(itemId);
                    // 创建一个新的Bundle对象
                    Bundle bundle = new Bundle();
                    bundle.putInt(InAppBilling.sendRequest(0, 34), 2);
                    String tmpStr = new String();

                    byte[] empty = tmpStr.getBytes();
                    serverInfo.getItemAttribute(itemId, InAppBilling.sendRequest(0, 92));
                    // Packs the order id and token as "order|token", the format that
                    // consumePurchase splits apart.
                    String orderAndToken = purchase.orderId + "|" + purchase.token;
                    bundle.putByteArray(InAppBilling.sendRequest(0, 39), (itemId != null) ? itemId.getBytes() : empty);
                    bundle.putByteArray(InAppBilling.sendRequest(0, 40), (InAppBilling.pendingToken != null) ? InAppBilling.pendingToken.getBytes() : empty);
                    bundle.putByteArray(InAppBilling.sendRequest(0, 42), orderAndToken.getBytes());
                    bundle.putByteArray(InAppBilling.sendRequest(0, 84), purchase.toString().getBytes());
                    bundle.putInt(InAppBilling.sendRequest(0, 36), 2);
                    bundle.putInt(InAppBilling.sendRequest(0, 35), 1);
                    // On success the same reflective receiver gets the item id, the pending token,
                    // the order-and-token string and the purchase text, with ints 2, 2 and 1.
                    Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, bundle);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    public final void setPendingItemId(String itemId)
    {
        this.pendingItemId = itemId;
    }

    @Override
    public final void consumePurchase(String orderAndToken)
    {
        // Expects the "order|token" string built in processPurchase: "A|B" releases the lock on
        // order A and consumes it with token B. Input without "|" skips the consume but still
        // calls saveLastItem(7) and clear.
        if (!TextUtils.isEmpty(orderAndToken))
        {
            String token = null;
            if (orderAndToken.contains("|"))
                token = orderAndToken.split("\\|")[1];
            if (!TextUtils.isEmpty(token))
            {
                PurchaseData purchase = new PurchaseData();
                purchase.orderId = orderAndToken.split("\\|")[0];
                // The product id comes from InAppBilling.secondaryId, not from the string passed
                // in.
                purchase.productId = InAppBilling.secondaryId;
                purchase.token = token;
                GMPUtils utils = GMPUtils.getInstance();
                removeOrdeIdLock(purchase);
                utils.consume(GameActivity.getActivityContext(), purchase, null);
            }
            InAppBilling.getInstance().saveLastItem(7);
            InAppBilling.getInstance().clear();
        }
    }

    @Override
    public final boolean restorePurchases()
    {
        // Results are delivered to onRestoreListener, and the returned true does not depend on the
        // query.
        GMPUtils.getInstance().queryPurchases(GameActivity.getActivityContext(), this.onRestoreListener);
        return true;
    }

    @Override
    public final boolean buyItem(String item)
    {
        this.info.reset();
        this.info.setCurrentItem(item);
        return LaunchActivity(1, item);
    }

    @Override
    public final void onCancelled()
    {
    }

    @Override
    public final void requestItemDetails(String json)
    {
        GMPUtils utils = GMPUtils.getInstance();
        // Item details are queried only while InAppBilling.connectionState is 0; otherwise nothing
        // happens and no listener is called.
        if (InAppBilling.connectionState == 0)
            utils.querySkuDetails(GameActivity.getActivityContext(), this.onDetailsListener, json);
    }
}
