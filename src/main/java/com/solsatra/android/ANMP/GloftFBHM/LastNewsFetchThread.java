/*
 * Posts the filled request template to lastNewsUrl, with LAST_ID replaced by the stored last news
 * index. It then saves the parsed JSON reply with the false flag.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import org.json.JSONException;
import org.json.JSONObject;

final class LastNewsFetchThread extends Thread {
    @Override
    public final void run() {
        String lastNewsIndex = InGameBrowser.getLastNewsIndex();
        String result = InGameBrowser.postData(InGameBrowser.lastNewsUrl.replace("LAST_ID", lastNewsIndex),
                InGameBrowser.solveTemplate(InGameBrowser.requestTemplate));
        try {
            // A null result becomes the text "null", which is not a JSON object, so it ends in the
            // catch and nothing is saved.
            JSONObject response = new JSONObject("" + result);
            InGameBrowser.saveJsonData(response, false);
        } catch (JSONException e) {
        }
    }
}
