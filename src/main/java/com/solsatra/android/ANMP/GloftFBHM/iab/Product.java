/*
 * Holds one store item: plain string fields for type, sku, purchase token and payload, a map of
 * named attributes, and Section objects keyed by their own key. getDefaultSection uses the type
 * field as the section name. Inventory indexes products by their sku and purchase token.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.text.Html;

import java.util.Hashtable;

final class Product
{
   private String type = "";
   private String sku = "";
   private String purchaseToken = "";
   private String developerPayload = "";
   private Hashtable<String, String> attributes = new Hashtable();
   private Hashtable<String, Section> sections = new Hashtable();

   private int getSectionCount()
   {
      return this.sections == null ? 0 : this.sections.size();
   }

   private String getDeveloperPayload()
   {
      return this.developerPayload;
   }

   /**
    * Returns null when no section's key equals the current type.
    */
   public final Section getDefaultSection()
   {
      return this.getSection(this.type);
   }

   public final String getAttribute(final String name)
   {
      // A missing name reads as an empty string, never null.
      return !this.attributes.isEmpty()
            && this.attributes.containsKey(name) ? this.attributes.get(name)
            : "";
   }

   public final void setAttribute(final String name, final String value)
   {
      // Null names or values are skipped. Three particular values, matched against sendRequest
      // strings, are converted with Html.fromHtml and stored as plain text; all other values are
      // stored as given.
      if (name != null && value != null)
         this.attributes
               .put(
                     name,
                     (value.equals(InAppBilling.sendRequest(0, 88))
                           || value.equals(InAppBilling.sendRequest(0, 66)) || value
                           .equals(InAppBilling.sendRequest(0, 65))) ? Html
                           .fromHtml(value).toString() : value);
   }

   public final void addSection(final Section section)
   {
      // A section with the same key replaces the earlier one.
      if (section != null)
         this.sections.put(section.getKey(), section);
   }

   public final Section getSection(final String name)
   {
      return !this.sections.isEmpty() ? this.sections.get(name) : null;
   }

   public final String getPurchaseToken()
   {
      return this.purchaseToken;
   }

   public final void setPurchaseToken(final String value)
   {
      this.purchaseToken = value;
   }

   public final String getType()
   {
      return this.type;
   }

   public final String getSku()
   {
      return this.sku;
   }

   public final void setDeveloperPayload(final String value)
   {
      this.developerPayload = value;
   }

   public final void setType(final String value)
   {
      this.type = value;
   }

   public final void setSku(final String value)
   {
      this.sku = value;
   }

   public Product()
   {
   }

   @Override
   public final String toString()
   {
      return null;
   }
}
