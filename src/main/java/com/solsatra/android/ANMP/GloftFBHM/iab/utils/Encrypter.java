/*
 * Provides one shared instance that AES-encrypts and decrypts strings in ECB mode with PKCS5
 * padding, and converts text to and from a 64-symbol alphabet by packing bits. getInstance builds
 * the instance once, and its constructor derives the key string that encrypt and decrypt
 * Base64-decode into AES key bytes. encrypt pads the text with spaces, encrypts it and
 * Base64-encodes the result, while decrypt Base64-decodes and then decrypts. The custom encode and
 * decode pair uses the symbol mapping written out by the two SSEncDec helpers.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab.utils;

import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encrypter
{
  private static Encrypter instance;
  private String key;
  
  private Encrypter()
  {
    this.key = getValue();
  }
  
  // Pads the string with spaces up to a multiple of 16 characters
  private static String PadString(String text)
  {
    // Length 20 gives i = 12, so the result is 32 characters; a length of 0 or 32 gives i = 16,
    // and the text is returned unchanged.
    int i = 16 - text.length() % 16;
    if ((i > 0) && (i < 16))
    {
      StringBuffer buffer = new StringBuffer(text.length() + i);
      buffer.insert(0, text);
      while (i > 0)
      {
        buffer.append(" ");
        i--;
      }
      text = buffer.toString();
    }
    return text;
  }
  
  private static byte SSEncDec_GetCharFromKeyByIndex(byte index)
  {
    // Index 0-25 maps to 'a'-'z', 26-51 to 'A'-'Z', 52-61 to '0'-'9', 62 to '_', and any other
    // value to '-'.
    return index < 26 ? (byte)(index + 97)
        : index < 52 ? (byte)(index + 39) : index < 62 ? (byte)(index - 4) : index == 62 ? (byte)95 : (byte)45;
  }
  
  private static byte SSEncDec_GetKeyFromChar(byte ch)
  {
    // Inverts the index mapping: '-' gives 63, '_' gives 62, digits give 52-61, uppercase gives
    // 26-51, and lowercase gives 0-25.
    return ch == 45 ? (byte)63
        : ch == 95 ? (byte)62 : ch < 58 ? (byte)(ch + 4) : ch < 91 ? (byte)(ch - 39) : (byte)(ch - 97);
  }
  
  private String decrypt(String text)
  {
    byte[] result = null;
    try
    {
      SecretKeySpec keySpec = new SecretKeySpec(Base64.decode(this.key), "ECB");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      result = cipher.doFinal(Base64.decode(text));
    }
    catch (Exception e) {}
    return new String(result);
  }
  
  public static Encrypter getInstance()
  {
    // Created on the first call and returned on every later call.
    if (instance == null) {
      instance = new Encrypter();
    }
    return instance;
  }
  
  // Builds the key string by adding each offset to the previous character
  private static String getValue()
  {
    byte[] value = new byte[25];
    byte[] offsets = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    value[0] = 118;
    // Only the first 24 of the 25 bytes are filled and used.
    for (int i = 1; i < 24; i++) {
      value[i] = (byte)(value[(i - 1)] + offsets[i]);
    }
    return new String(value, 0, 24);
  }
  
  public final String encrypt(String text)
  {
    byte[] result = null;
    try
    {
      // The cipher still adds PKCS5 padding, so 16 characters become 32 bytes of ciphertext.
      text = PadString(text);
      SecretKeySpec keySpec = new SecretKeySpec(Base64.decode(this.key), "ECB");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, keySpec);
      result = cipher.doFinal(text.getBytes());
    }
    catch (Exception e) {}
    return new String(Base64.encode(result));
  }
  
  // Packs 7-bit characters into 6-bit symbols of a custom alphabet
  public final String encodeCustomBase64(String text)
  {
    byte[] source = text.getBytes();
    // Example: 3 characters hold 24 bits, which gives 4 slots, plus 1 is 5; 4 characters hold 32
    // bits, which gives 5 slots, plus 2 is 7.
    int length = text.length() * 8 / 6;
    if (text.length() * 8 % 6 != 0) {
      length += 2;
    } else {
      length++;
    }
    byte[] encoded = new byte[length];
    for (int j = 0; j < encoded.length; j++)
    {
      encoded[j] = 0;
    }
    int bits = 8;
    int out = 0;
    int k = 0;
    while (k < text.length())
    {
      // bits is 8 minus the bits of source[k] already used. When fewer than 6 remain, the low bits
      // of the next byte are shifted in above them; the final partial symbol is still emitted.
      byte sixBits = (byte)((byte)(source[k] & 0x7F) >> 8 - bits);
      if (bits < 6)
      {
        k++;
        if (k < text.length())
        {
          sixBits = (byte)(source[k] << bits | sixBits);
          bits += 2;
        }
      }
      else
      {
        bits -= 6;
      }
      byte index = (byte)(sixBits & 0x3F);
      byte ch;
      if (index < 26)
      {
        ch = (byte)(index + 97);
      }
      else if (index < 52)
      {
        ch = (byte)(index + 39);
      }
      else if (index < 62)
      {
        ch = (byte)(index - 4);
      }
      else if (index == 62)
      {
        ch = 95;
      }
      else
      {
        ch = 45;
      }
      encoded[out] = ch;
      out++;
    }
    return new String(encoded, 0, out);
  }
  
  // Unpacks 6-bit symbols of the custom alphabet back into bytes
  public final String decodeCustomBase64(String text)
  {
    String str = null;
    if (text != null)
    {
      byte[] source = text.getBytes();
      // Example: 5 symbols give 1 + 30 / 8 = 4 bytes.
      byte[] decoded = new byte[1 + 6 * text.length() / 8];
      
      int j = 0;
      while (j < decoded.length)
      {
        decoded[j] = 0;
        j++;
      }
      int k = 0;
      int out = 0;
      int i = 8;
      while (k < text.length())
      {
        byte ch = source[k];
        byte value;
        if (ch == 45)
        {
          value = 63;
        }
        else if (ch == 95)
        {
          value = 62;
        }
        else if (ch < 58)
        {
          value = (byte)(ch + 4);
        }
        else if (ch < 91)
        {
          value = (byte)(ch - 39);
        }
        else
        {
          value = (byte)(ch - 97);
        }
        // i is 8 minus the bits already filled in decoded[out]. Starting from i = 8, the first
        // symbol fills bits 0-5, and the second fills bits 6-7 and spills its top 4 bits into the
        // next byte.
        decoded[out] = (byte)(decoded[out] | value << 8 - i);
        if (i <= 6)
        {
          // Stops before the final byte, which keeps the writes inside the buffer.
          if (out < -2 + decoded.length)
          {
            out++;
            decoded[out] = (byte)(value >> i | decoded[out]);
            i += 2;
          }
        }
        else {
          i -= 6;
        }
        k++;
      }
      // trim drops the unfilled zero bytes and any trailing spaces.
      return new String(decoded, 0, decoded.length).trim();
    }
    return str;
  }
}
