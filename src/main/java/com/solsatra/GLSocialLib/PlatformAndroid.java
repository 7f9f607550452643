/*
 * Downloads a resource over HTTP into a byte array, returning null on any failure, and keeps the
 * application context in a static field. GetDataFromURL needs no instance: it opens the connection
 * and rejects any HTTP status other than 200. It then reads the body into an array sized by the
 * declared content length or, when the length is unknown, through a growing in-memory buffer.
 * nativeInit is implemented in native code.
 */
package com.solsatra.GLSocialLib;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class PlatformAndroid
{
    /**
     * Shared by all instances; each constructor call overwrites it.
     */
    public static Context appContext = null;
  
    
    // Constructor.
    public PlatformAndroid(Context context)
    {
        appContext = context;
    }
    
    public static native void nativeInit();
       
    public static byte[] GetDataFromURL(String url)
    {    
        try
        {       
            ConsoleAndroidGLSocialLib.Log_Debug("PlatformAndroid: Downloading data from url: " + url);
            
            URL	vUrl = new URL(url);        
            URLConnection con = vUrl.openConnection();
            
            // Only HTTP connections are handled here (HTTPS connections are a subclass); any other
            // scheme falls through to the null return below.
            if (con instanceof HttpURLConnection)
            {
                InputStream stream;
                int contentLength;
                
                try
                {
                    HttpURLConnection urlConnection = (HttpURLConnection) con;
    	    		urlConnection.setAllowUserInteraction(false);
    	    		urlConnection.setInstanceFollowRedirects(true);	    		    		
    	    		urlConnection.setRequestMethod("GET");	    		
    	    		urlConnection.connect();

                    int iResponseCode = urlConnection.getResponseCode();

                    // Any status other than 200, including other 2xx codes, is thrown into the
                    // catch below and yields null.
                    if(iResponseCode != 200)
                    {
                        ConsoleAndroidGLSocialLib.Log_Debug("PlatformAndroidL: response code diff than ok: " + iResponseCode);
                        throw new Exception();
                    }
                    
                    stream = urlConnection.getInputStream();
                    // This is -1 when the server sends no length, which selects the chunked read
                    // below.
                    contentLength = urlConnection.getContentLength();
                }
                catch(Exception ex)
                {            
                    ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to get input stream from URL. Exception: " + ex.toString());
                    return null;
                }
                
                byte[] buffer;
    
                if (contentLength >= 0)
                {            	
                    buffer = new byte[contentLength];
                    int readSize;
    
                    int totalReadSize = 0;
    
                    // Keeps reading until the array is full, because one read may return fewer
                    // bytes; e.g. 10000 declared bytes might arrive as 4096, 4096 and 1808. A
                    // declared length of 0 gives an empty array at once.
                    do
                    {
                        readSize = stream.read(buffer, totalReadSize, contentLength - totalReadSize);
                        if (readSize <= 0)
                            break;
                        totalReadSize += readSize;
                    } while(totalReadSize < contentLength);
                    // A stream that ends early throws to the outer catch, so a partial body is
                    // never returned.
                    if (totalReadSize < contentLength)
                        throw new Exception("stream ended after " + totalReadSize + " of " + contentLength + " bytes");
                }
                else
                {
                    int readSize;
                    // With an unknown length, 4096-byte chunks are copied until read reports the
                    // end.
                    byte [] byteBuffer = new byte[4096];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    while (true)
                    {
                        readSize = stream.read(byteBuffer);
                        if(readSize <= 0)
                            break;
                        outputStream.write(byteBuffer, 0, readSize);
                    }
                    buffer = outputStream.toByteArray();
                }
    
                return buffer;            
            }
            
            ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to open connection");
            return null;            
        }
        catch(Exception e)
        {
            ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to download from URL. Exception: " + e.toString());
            return null;            
        }       
    }
}
