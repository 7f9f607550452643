/*
 * Requests reward items for a game code and language index, adding device identifiers to the
 * query, then parses the JSON reply. When status is 0, each item's fields are read, and the
 * message title and content are read too if there was at least one item. Any other status reads
 * message as a plain string. Each loop pass overwrites the same locals, so after the loop they
 * hold the last item's values.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

final class FetchRewardItemsTask implements Runnable {
    final String gameCode;
    final int langIndex;
    final BrowserCallbacks listener;

    FetchRewardItemsTask(String gameCode, int langIndex, BrowserCallbacks listener) {
        this.gameCode = gameCode;
        this.langIndex = langIndex;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String icon_id = "";
        String title = "";
        String content = "";
        String dest_game_code = "";
        int id = 0;
        int amount = 0;
        int is_install = 0;

        // The parsed values are read but not passed on
        try {
            // langIndex must be a valid index into IGPFreemiumActivity.languageCodes; an
            // out-of-range index throws and lands in the catch below.
            String url = "https://ingameads.example/redir/rewards.php?action=retrieveItems&game_code=" + this.gameCode + "&game_ver=" + "1.1.0f" + "&lang=" + IGPFreemiumActivity.languageCodes[this.langIndex] + "&androidid=" + Device.getAndroidId() + "&user=" + Device.getSerial() + "&hdidfv=" + Device.getHDIDFV();
            String url_return = IGPFreemiumActivity.getHttpResponse(url);
            // A null reply skips parsing entirely, so every local keeps its default.
            if(url_return != null)
            {
                JSONObject json_return = new JSONObject(url_return);
                // getInt throws if "status" is missing or not numeric, which also ends in the
                // catch.
                if(0 == json_return.getInt("status"))
                {
                    JSONArray items_array = json_return.getJSONArray("items");
                    for(int i = 0; i < items_array.length(); i++) {
                        JSONObject itemsObject = items_array.getJSONObject(i);

                        id = itemsObject.getInt("id");
                        icon_id = itemsObject.getString("type");
                        amount = itemsObject.getInt("amount");
                        is_install = itemsObject.getInt("isInstall");
                        dest_game_code = itemsObject.getString("destGameCode");
                        // The url variable is reused to hold each item's "creation" string.
                        url = itemsObject.getString("creation");
                    }

                    // An empty items array leaves title and content empty, because the message
                    // object is read only when items exist.
                    if(items_array.length() != 0)
                    {
                        JSONObject messageObject = json_return.getJSONObject("message");
                        title = messageObject.getString("title");
                        content = messageObject.getString("content");
                    }
                }  else
                {
                    content = json_return.getString("message");
                }
            }
        } catch(Exception e) {
            // Network, JSON and index failures all end here, with title carrying the exception
            // message.
            title = "Exception occured: " + e.getMessage();
        }

        System.gc();
    }
}
