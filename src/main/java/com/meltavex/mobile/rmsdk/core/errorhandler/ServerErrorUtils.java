/*
 * Keeps a code-to-message table in a Properties map and persists it as XML in an app-private
 * directory. The constructor loads any saved file once, and getInstance keeps a single shared
 * instance built from the first Context passed in. updateErrorInfo replaces the whole table,
 * stamps it with the current time under the updatetime key and rewrites the file. needUpdate and
 * getErrorStringByCode read that same map.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.errorhandler.ErrorMsgResponse.ErrorInfoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

/**
 * 从服务器获取到错误码对应的描述后，将其保存到本地以便使用
 */
public class ServerErrorUtils {
	
    private static final String TAG = "ServerErrorUtils";

    private static final boolean DEBUG = false;
	
	/**
	 * Ninety days in milliseconds (7,776,000,000). The L suffix keeps the product in long
	 * arithmetic, because the value exceeds the int range.
	 */
	private static final long UPDATE_INTERVAL = 90L * 24 * 60 * 60 * 1000;

	private static final String SAVE_FILE_NAME = "error.xml";
	
	private static final String SAVE_FILE_DIR = "renrenerror";

	private static ServerErrorUtils gServerErrorUtils = null;
	
	private Properties mDataMap;
	private Context mContext;
	
	private static final void LOGD(String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}		
	}
	
	private ServerErrorUtils(Context context) {
		mContext = context;
		mDataMap = new Properties();
		
		File errorFile = new File(mContext.getDir(SAVE_FILE_DIR, Context.MODE_PRIVATE), SAVE_FILE_NAME);
		if (errorFile.exists()) {
			// 从文件加载
			loadErrorInfoFromFile(errorFile);
		} 

		dumpErrorMap();
	}
	
	public static ServerErrorUtils getInstance(Context context) {
		if (gServerErrorUtils == null) {
			gServerErrorUtils = new ServerErrorUtils(context);
		}
		
		return gServerErrorUtils;
	}
	
	/**
	 * 从server返回的错误列表中更新数据,并将数据保存本地
	 * @param infoList
	 */
	public void updateErrorInfo(List<ErrorInfoItem> infoList) {
		if (infoList != null) {
			// Clearing first makes the new list a full replacement, so codes missing from the
			// server reply disappear, and a later duplicate code overwrites an earlier one.
			mDataMap.clear();
			for (ErrorInfoItem info : infoList) {
				LOGD("[[updateErrorInfo]] update property by key : " + info.error_code + " value : " + info.error_msg);
				mDataMap.setProperty(String.valueOf(info.error_code), info.error_msg);
			}
			
			// use the property to keep the last updatetime
			mDataMap.setProperty("updatetime", String.valueOf(System.currentTimeMillis()));
			
			File errorFile = new File(mContext.getDir(SAVE_FILE_DIR, Context.MODE_PRIVATE), SAVE_FILE_NAME);
			if (errorFile.exists()) {
				errorFile.delete();
			} 
			
			// save the data in memory to file
			saveErrorInfoToFile(errorFile);
		}
	}
	
	private void dumpErrorMap() {
	}
	
	/**
	 * @return < 0 : without updatetime
	 */
	public long getLastUpdateTime() {
		long ret = -1;
		if (mDataMap != null) {
			String str = mDataMap.getProperty("updatetime");;
			if (str != null) { 
				try {
					ret = Long.parseLong(str);
				} catch (Exception e) {
				}
			} 
		}
		
		return ret;
	}
	
	public boolean needUpdate() {
		// A fresh table holds the updatetime entry plus at least one code. Fewer than two entries
		// (no file, a failed load or an empty server list) therefore forces a refresh.
		if (mDataMap == null || mDataMap.size() < 2) {
			return true;
		}
		
		long lastTime = getLastUpdateTime();
		
		// Returns true when the stamp is missing or unparsable (-1), or when the stamp plus 90
		// days is no later than now.
		if (lastTime != -1 && (lastTime + UPDATE_INTERVAL) > System.currentTimeMillis()) {
			// 判断updatetime是否在一个固定的时间内
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * @return null if not find
	 */
	public String getErrorStringByCode(long errorCode) {
		// Negative codes are never looked up and return null, as do codes absent from the table.
		if (errorCode < 0) {
			return null;
		}
		
		return mDataMap.getProperty(String.valueOf(errorCode));
	}
	
	private void loadErrorInfoFromFile(final File file) {
		LOGD("[[loadErrorInfoFromFile]] load data from file : " + file.getAbsolutePath());
		try (InputStream infoFileStream = new FileInputStream(file)) {
			mDataMap.loadFromXML(infoFileStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void saveErrorInfoToFile(final File file) {
		LOGD("[[saveErrorInfoToFile]] save data to file : " + file.getAbsolutePath());
		try (OutputStream savefileStream = new FileOutputStream(file)) {
			mDataMap.storeToXML(savefileStream, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
