/*
 * A named group of string attributes inside a Product, which stores it under getKey(). Reading a
 * missing attribute returns an empty string.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.text.Html;

import java.util.Hashtable;

final class Section
{
   private String key = "";
   private Hashtable<String, String> attributes = new Hashtable();

   public final String getKey()
   {
      return this.key;
   }

   public final String getAttribute(final String name)
   {
      return !this.attributes.isEmpty()
            && this.attributes.containsKey(name) ? this.attributes.get(name)
            : "";
   }

   public final void setAttribute(final String name, final String value)
   {
      // Null names or values are ignored. Three specific values are converted to plain text with
      // Html.fromHtml before storing, the same rule Product.setAttribute applies.
      if (name != null && value != null)
         this.attributes
               .put(
                     name,
                     (value.equals(InAppBilling.sendRequest(0, 88))
                           || value.equals(InAppBilling.sendRequest(0, 66)) || value
                           .equals(InAppBilling.sendRequest(0, 65))) ? Html
                           .fromHtml(value).toString() : value);
   }

   public final void setKey(final String value)
   {
      this.key = value;
   }

   @Override
   public final String toString()
   {
      return null;
   }
   public Section()
   {

   }
}
