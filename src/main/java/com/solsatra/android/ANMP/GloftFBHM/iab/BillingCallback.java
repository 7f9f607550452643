/*
 * Receives a result Bundle; IABRequestHandler calls onResult on its worker thread.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

public abstract class BillingCallback
{
   public abstract void onResult(Bundle bundle);
}
