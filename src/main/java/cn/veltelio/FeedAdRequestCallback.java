/*
 * Handles the reply to a feed ad request. A usable reply has its converted ads and raw data stored
 * in the cache entry for adKey, and success is reported. Any other reply, or an exception thrown
 * before caching, stores an empty list and reports a fixed failure message. Both paths and the
 * transport error callback pick the listener the same way: the weakly held one if it is still
 * reachable, otherwise the fallback.
 */
package cn.veltelio;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.common.domain.response.MarketingResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// Caches the feed response for the ad key and reports it to the weakly held listener, or to the fallback one.
final class FeedAdRequestCallback implements cn.veltelio.common.http.ad<JSONObject> {
    /**
     * Held weakly so this callback does not keep the listener alive. Once that listener has been
     * collected, every result goes to fallbackListener instead.
     */
    final WeakReference listenerRef;
    final FeedAdListener fallbackListener;
    final String adKey;

    FeedAdRequestCallback(String adKey, WeakReference listenerRef, FeedAdListener fallbackListener) {
        this.adKey = adKey;
        this.listenerRef = listenerRef;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void a(JSONObject json) {
        // Set once the ads are cached, so an exception from the listener's success handler is only
        // logged and the failure path does not undo the cache or report failed after success.
        boolean cached = false;
        try {
            if (cn.veltelio.common.util.i.c(json)) {
                cn.veltelio.common.c.a.g(json.toString());
                MarketingResponse response = cn.veltelio.common.util.i.a(json, MarketingResponse.class);
                if (cn.veltelio.common.util.g.a(response) && cn.veltelio.common.util.m.b(response.getData())) {
                    List ads = cn.veltelio.i.access$5000(response.getData());
                    // The entry for adKey must already be in a_3. It is changed in place and then
                    // put back under the same key.
                    cn.veltelio.advertisement.feed.a feed = cn.veltelio.i.a_3.get(this.adKey);
                    feed.a = ads;
                    feed.b = response.getData();
                    feed.d = 0;
                    cn.veltelio.i.a_3.put(this.adKey, feed);
                    cached = true;
                    FeedAdListener listener = (FeedAdListener) this.listenerRef.get();
                    if (listener != null) {
                        listener.success(ads);
                        return;
                    }

                    this.fallbackListener.success(ads);
                    return;
                }
            }
        } catch (Exception e) {
            cn.veltelio.common.c.a.a(e.getMessage());
            if (cached) {
                return;
            }
        }

        // Reached when any check above fails or an exception came before caching. Only the list
        // and d are reset here, so b keeps whatever data it held before.
        cn.veltelio.advertisement.feed.a feed = cn.veltelio.i.a_3.get(this.adKey);
        feed.a = new ArrayList();
        feed.d = 0;
        cn.veltelio.i.a_3.put(this.adKey, feed);
        FeedAdListener listener = (FeedAdListener) this.listenerRef.get();
        if (listener != null) {
            listener.failed("Can not get Feed content!");
        } else {
            this.fallbackListener.failed("Can not get Feed content!");
        }

        cn.veltelio.common.c.a.e("Can not get Feed content!");
    }

    /**
     * Transport error: the cache entry is left untouched. The exception message, which may be
     * null, is passed to whichever listener is reachable.
     */
    @Override
    public void a(Exception error) {
        FeedAdListener listener = (FeedAdListener) this.listenerRef.get();
        if (listener != null) {
            listener.failed(error.getMessage());
        } else {
            this.fallbackListener.failed(error.getMessage());
        }

        cn.veltelio.common.c.a.a(error.getMessage());
    }
}
