/*
 * Downloads the JSON item catalogue and turns it into an Inventory of Products. Each top-level key
 * becomes a product's purchase token, string values become attributes and nested objects become
 * Sections. The result is cached in a static field shared by all instances, while currentItem is
 * per instance. getItemAttribute and getRequestValue read only the cache and return "" until load,
 * getItemCount, getItemIdByUID or setCurrentItem has fetched it. A failed fetch leaves the cache
 * null, and the next of those calls tries again.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import com.solsatra.android.ANMP.GloftFBHM.iab.common.AServerInfo;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The item catalogue: {"item":{"attribute":"value",...,"section":{"attribute":"value"}},...},
 * fetched once from the URL in the system property "iab.catalogUrl".
 */
public final class ServerInfo extends AServerInfo
{
   /**
    * Used when the system property iab.catalogUrl is not set.
    */
   static final String CATALOG_URL = "http://iab.solsatra.com/ANMP/GloftFBHM/catalog";
   /**
    * Null until a fetch succeeds; it is written only in catalogue under the class lock but read
    * without it by getItemAttribute and getRequestValue.
    */
   static Inventory inventory = null;
   /**
    * Set by setCurrentItem, cleared by reset, read by getOverrideItemId.
    */
   private String currentItem = null;

   public ServerInfo()
   {
   }

   /**
    * Synchronized on the class, so concurrent first calls fetch once while the others wait. The
    * fetch blocks the calling thread for up to the request timeouts.
    */
   private static synchronized Inventory catalogue()
   {
      if (inventory == null)
      {
         // A network error, a non-200 status or malformed JSON is swallowed here. Items built
         // before the failure are dropped, because inventory is assigned only after the whole
         // catalogue parses.
         try
         {
            final JSONObject json = new JSONObject(IABRequestHandler.get(System.getProperty("iab.catalogUrl", CATALOG_URL)));
            final Inventory items = new Inventory();
            for (final Iterator<String> keys = json.keys(); keys.hasNext();)
            {
               final String key = keys.next();
               final JSONObject item = json.getJSONObject(key);
               final Product product = new Product();
               product.setPurchaseToken(key);
               for (final Iterator<String> names = item.keys(); names.hasNext();)
               {
                  final String name = names.next();
                  // optJSONObject gives null for a value that is not an object. For example,
                  // {"gem":{"price":"0.99","s":{"id":"x"}}} yields a product with token gem,
                  // attribute price 0.99 and section s with id x.
                  final JSONObject values = item.optJSONObject(name);
                  if (values == null)
                     product.setAttribute(name, item.getString(name));
                  else
                  {
                     final Section section = new Section();
                     section.setKey(name);
                     for (final Iterator<String> attributes = values.keys(); attributes.hasNext();)
                     {
                        final String attribute = attributes.next();
                        section.setAttribute(attribute, values.getString(attribute));
                     }
                     product.addSection(section);
                  }
               }
               items.addItem(product);
            }
            inventory = items;
         }
         catch (Exception e)
         {
         }
      }
      return inventory;
   }

   public static String getItemIdByUID(final String uid)
   {
      final Inventory items = catalogue();
      // Null when the catalogue could not be fetched.
      return (items != null) ? items.findProductId(uid) : null;
   }

   public final void load()
   {
      catalogue();
   }

   public final int getItemCount()
   {
      final Inventory items = catalogue();
      // Zero also when the catalogue could not be fetched.
      return (items != null) ? items.getItemCount() : 0;
   }

   @Override
   public final String getItemAttribute(final String item, final String attribute)
   {
      final Product product = (inventory != null && item != null) ? inventory.getItem(item) : null;
      return (product != null) ? product.getAttribute(attribute) : "";
   }

   @Override
   public final String getRequestValue(final String item, final String attribute)
   {
      final Product product = (inventory != null && item != null) ? inventory.getItem(item) : null;
      // Each lookup that finds nothing, from the product to its section, ends in "".
      final Section section = (product != null) ? product.getSection(InAppBilling.sendRequest(0, 106)) : null;
      return (section != null) ? section.getAttribute(attribute) : "";
   }

   @Override
   public final String getOverrideItemId()
   {
      // With no current item set, or after reset, the null item makes this "".
      return getRequestValue(this.currentItem, InAppBilling.sendRequest(0, 71));
   }

   @Override
   public final void setCurrentItem(final String item)
   {
      // Loading first means getOverrideItemId reads a fetched catalogue whenever a fetch can
      // succeed.
      load();
      this.currentItem = item;
   }

   @Override
   public final void reset()
   {
      this.currentItem = null;
   }
}
