/*
 * Each execute call starts a new thread that hands the bundle to the subclass's runInBackground.
 * The caller neither waits nor receives the Integer it returns.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.content.Context;
import android.os.Bundle;

abstract class IABAsyncTask
{
   protected abstract Integer runInBackground(Bundle bundle);

   final void execute(final Bundle bundle, final Context context)
   {
      new Thread(new Runnable()
      {
         @Override
         public void run()
         {
            runInBackground(bundle);
         }
      }).start();
   }
}
