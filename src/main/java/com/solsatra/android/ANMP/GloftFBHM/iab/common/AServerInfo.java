/*
 * Catalogue contract used by billing: per-item attributes and request values, plus a current item
 * that setCurrentItem sets and reset clears, which getOverrideItemId reads.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab.common;

public abstract class AServerInfo
{
   public abstract String getOverrideItemId();

   public abstract String getRequestValue(String item, String attribute);

   public abstract String getItemAttribute(String item, String attribute);

   public abstract void reset();

   public abstract void setCurrentItem(String item);
}
