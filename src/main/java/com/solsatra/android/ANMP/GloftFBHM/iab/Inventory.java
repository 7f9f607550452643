/*
 * Collects Product objects in two Hashtables that addItem fills together. One groups products in
 * lists keyed by each product's getSku() value. The other maps each product's purchase token to
 * the product. getItem, getItemCount and findProductId read the token map, while the listing
 * methods walk the grouped map. The class also holds a set of metadata strings; the constructor
 * sets them all to empty strings, and only their setters change them.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public final class Inventory
{
   /**
    * Grouped view: the key is Product.getSku(), and the value lists every product added under that
    * key, in the order added, including repeats.
    */
   private Hashtable<String, ArrayList<Product>> itemsByType = new Hashtable();
   /**
    * Flat view keyed by purchase token. A later product with the same token replaces the earlier
    * entry here, while both stay in itemsByType.
    */
   private Hashtable<String, Product> itemsBySku = new Hashtable();
   private String publicKey;
   private String sellerName;
   private String currency;
   private String version;
   private String productName;
   private String description;
   private String appName;
   private String category;
   private String language;
   private String region;
   private String author;
   private String contact;

   private void setProductAttribute(String token, String key, String value)
   {
      // Throws NullPointerException when no product is stored under token.
      this.itemsBySku.get(token).setAttribute(key, value);
   }

   private ArrayList<Product> getAllItems()
   {
      // Emptiness is judged by itemsBySku, but the result is built from itemsByType, so the list
      // can hold more entries than getItemCount reports when tokens repeat.
      if (this.itemsBySku == null || this.itemsBySku.size() <= 0)
         return null;
      else
      {
         final ArrayList<Product> list = new ArrayList<Product>();
         final Enumeration<String> types = this.itemsByType.keys();
         while (types.hasMoreElements())
            list.addAll(this.itemsByType.get(types.nextElement()));
         return list;
      }
   }

   private String getPublicKey()
   {
      return this.publicKey;
   }

   private String getSellerName()
   {
      return this.sellerName;
   }

   private String getCurrency()
   {
      return this.currency;
   }

   private String getVersion()
   {
      return this.version;
   }

   private String getProductName()
   {
      return this.productName;
   }

   private String getDescription()
   {
      return this.description;
   }

   private String getAppName()
   {
      return this.appName;
   }

   private String getCategory()
   {
      return this.category;
   }

   private String getLanguage()
   {
      return this.language;
   }

   private String getRegion()
   {
      return this.region;
   }

   private String getAuthor()
   {
      return this.author;
   }

   private String getContact()
   {
      return this.contact;
   }

   private ArrayList<Product> getItemsByType(final String type)
   {
      ArrayList<Product> list = null;
      // An empty type returns all groups joined into a new list, or null when nothing is stored.
      // An unknown type also gives null. A known type returns the stored list itself, not a copy.
      if (type.equals(""))
      {
         if (this.itemsBySku != null && this.itemsBySku.size() > 0)
         {
            list = new ArrayList<Product>();
            final Enumeration<String> types = this.itemsByType.keys();
            while (types.hasMoreElements())
            {
               final String key = types.nextElement();
               list.addAll(this.itemsByType.get(key));
            }
         }
      }
      else if (this.itemsByType.containsKey(type))
         list = this.itemsByType.get(type);
      return list;
   }

   /**
    * Scans products in Hashtable order. It returns the purchase token of the first product whose
    * section named by sendRequest(0, 106) has an attribute (key sendRequest(0, 71)) equal to
    * itemId. A null itemId or no match gives null. A product without that section throws
    * NullPointerException.
    */
   String findProductId(final String itemId)
   {
      if (itemId != null)
      {
         final Enumeration<String> items = this.itemsBySku.keys();
         Product product;
         do
         {
            if (!items.hasMoreElements())
               return null;
            product = this.itemsBySku.get(items.nextElement());
         } while (!itemId.equals(product.getSection(
               InAppBilling.sendRequest(0, 106)).getAttribute(
               InAppBilling.sendRequest(0, 71))));
         return product.getPurchaseToken();
      }
      return null;
   }

   public final int getItemCount()
   {
      return this.itemsBySku != null ? this.itemsBySku.size() : 0;
   }

   public final Product getItem(final String sku)
   {
      // Looks in the token-keyed map, so sku has to match the purchase token that addItem stored
      // the product under.
      return this.itemsBySku.containsKey(sku) ? this.itemsBySku.get(sku)
            : null;
   }

   public final void addItem(final Product productItem)
   {
      // A null product is ignored. Otherwise it is appended to its getSku() group, with the list
      // created on first use, and registered under its purchase token.
      if (productItem != null)
      {
         final String type = productItem.getSku();
         if (this.itemsByType.containsKey(type))
            this.itemsByType.get(type).add(productItem);
         else
         {
            final ArrayList<Product> list = new ArrayList<Product>();
            list.add(productItem);
            this.itemsByType.put(type, list);
         }
         this.itemsBySku.put(productItem.getPurchaseToken(), productItem);
      }
   }

   public final void setPublicKey(String value)
   {
      this.publicKey = value;
   }

   public final void setSellerName(String value)
   {
      this.sellerName = value;
   }

   public final void setCurrency(String value)
   {
      this.currency = value;
   }

   public final void setVersion(String value)
   {
      this.version = value;
   }

   public final void setProductName(String value)
   {
      this.productName = value;
   }

   public final void setDescription(String value)
   {
      this.description = value;
   }

   public final void setAppName(String value)
   {
      this.appName = value;
   }

   public final void setCategory(String value)
   {
      this.category = value;
   }

   public final void setLanguage(String value)
   {
      this.language = value;
   }

   public final void setRegion(String value)
   {
      this.region = value;
   }

   public final void setAuthor(String value)
   {
      this.author = value;
   }

   public final void setContact(String value)
   {
      this.contact = value;
   }

   public Inventory()
   {
      // Every metadata field starts as an empty string rather than null.
      this.publicKey = (this.sellerName = (this.currency = (this.version = (this.productName = (this.appName = (this.description = (this.category = (this.language = (this.region = (this.author = (this.contact = "")))))))))));
   }

   @Override
   public final String toString()
   {
      return null;
   }
}
