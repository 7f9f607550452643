/*
 * Stores byte arrays as one file per key inside an app-private directory. It also converts friend
 * arrays to and from JSON text so they can be cached; FriendListView saves recently mentioned
 * friends this way. I/O errors are printed and swallowed, so a failed read looks the same as a
 * missing entry.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;

import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享组件的本地缓存：每个键一个私有文件
 */
public class CacheManager {
    private final File mDir;

    private CacheManager(Context context) {
        mDir = context.getApplicationContext().getDir("renren_share_cache", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new instance on every call; all instances resolve to the same directory, so no
     * cached data depends on which instance is used.
     */
    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    /**
     * Returns the whole file content, or null when the key has no file or reading fails.
     */
    public byte[] getCache(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies in 4096-byte chunks until read returns -1, so a file of any length is
                // read completely.
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces any earlier content for the key, because the stream opens without append.
     */
    public void saveCache(String key, byte[] value) {
        try {
            FileOutputStream out = new FileOutputStream(new File(mDir, key));
            try {
                out.write(value);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeCache(String key) {
        new File(mDir, key).delete();
    }

    /**
     * Produces a JSON array with one object per friend; org.json drops a key whose value is null,
     * and deserializeFriends turns the missing key back into null through optString.
     */
    public String serializeFriends(GetFriendsResponse.FriendItem[] friends) {
        JSONArray array = new JSONArray();
        try {
            for (GetFriendsResponse.FriendItem friend : friends) {
                JSONObject object = new JSONObject();
                object.put("user_id", friend.getUserId());
                object.put("user_name", friend.getUserName());
                object.put("head_url", friend.getHeadUrl());
                object.put("gender", friend.getGender());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Returns null for malformed text, or when any element lacks a numeric "user_id", since
     * getLong throws; for example '[{"user_id":5}]' gives one item with uid 5 and a null name,
     * head URL and gender.
     */
    public GetFriendsResponse.FriendItem[] deserializeFriends(String friends) {
        try {
            JSONArray array = new JSONArray(friends);
            GetFriendsResponse.FriendItem[] items = new GetFriendsResponse.FriendItem[array.length()];
            for (int i = 0; i < items.length; i++) {
                JSONObject object = array.getJSONObject(i);
                items[i] = new GetFriendsResponse.FriendItem(object.getLong("user_id"),
                        object.optString("user_name", null), object.optString("head_url", null),
                        object.optString("gender", null));
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
