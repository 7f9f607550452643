/*
 * Posts the filled request template to newsUrl on a background thread, with LAST_ID replaced by
 * the stored last news index. It then saves the parsed JSON reply with the true flag.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsFetchThread extends Thread {
    @Override
    public final void run() {
        String lastNewsIndex = InGameBrowser.getLastNewsIndex();
        String result = InGameBrowser.postData(InGameBrowser.newsUrl.replace("LAST_ID", lastNewsIndex),
                InGameBrowser.solveTemplate(InGameBrowser.requestTemplate));
        try {
            // A reply that is not a JSON object, including a null one, is dropped without saving.
            JSONObject response = new JSONObject("" + result);
            InGameBrowser.saveJsonData(response, true);
        } catch (JSONException e) {
        }
    }
}
