/*
 * Robolectric tests of FeedAdRequestCallback. Each test seeds the shared static map i.a_3 with an
 * entry under a key, then gives the callback a JSON reply or an exception. It then checks that
 * entry and which of two recording listeners was told. The listener held through the WeakReference
 * is told while the reference is set; the second listener is told only when the reference is null.
 */
package cn.veltelio;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.advertisement.feed.a;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedAdRequestCallbackTest {

    /** Writes down what it is told, as "success:<ads>" or "failed:<message>". */
    static class Listener implements FeedAdListener {
        final List<String> told = new ArrayList<>();
        public void success(List ads) { told.add("success:" + ads); }
        public void failed(String message) { told.add("failed:" + message); }
    }

    private static final String GOOD = "{\"code\":0,\"data\":[{\"title\":\"西红柿特价\"},{\"title\":\"苹果第二件半价\"}]}";

    /**
     * Seeds the entry with one old item and d set to 3, so the tests can see both being replaced
     * or reset.
     */
    private static a cached(String key) {
        a feed = new a();
        feed.a.add("旧广告");
        feed.d = 3;
        i.a_3.put(key, feed);
        return feed;
    }

    @Test
    public void aGoodReplyIsCachedAndReachesTheWeakListenerElseTheFallback() throws Exception {
        Listener weak = new Listener();
        Listener fallback = new Listener();
        a feed = cached("home");
        new FeedAdRequestCallback("home", new WeakReference<Object>(weak), fallback).a(new JSONObject(GOOD));

        // Two items in data give two entries in both a and b, and each element of a is a map of
        // the item's fields; d goes back to 0.
        assertEquals(2, feed.a.size());
        assertEquals("西红柿特价", ((Map) feed.a.get(0)).get("title"));
        assertEquals(2, feed.b.size());
        assertEquals(0, feed.d);
        assertEquals("[success:" + feed.a + "]", weak.told.toString());
        assertTrue(fallback.told.isEmpty());

        // The same key again, with an empty reference: the success now goes to the fallback
        // listener.
        new FeedAdRequestCallback("home", new WeakReference<Object>(null), fallback).a(new JSONObject(GOOD));
        assertEquals(1, fallback.told.size());
        assertTrue(fallback.told.get(0).startsWith("success:"));
    }

    @Test
    public void aBadReplyEmptiesTheCacheAndARequestErrorIsReported() throws Exception {
        Listener weak = new Listener();
        Listener fallback = new Listener();
        a feed = cached("list");
        new FeedAdRequestCallback("list", new WeakReference<Object>(weak), fallback).a(new JSONObject("{\"code\":0,\"data\":[]}"));
        assertTrue(feed.a.isEmpty());
        assertEquals(0, feed.d);

        // The entry is seeded again, because the reply above emptied it; the new object replaces
        // the old one in the map, so it is read back through i.a_3.
        cached("list");
        new FeedAdRequestCallback("list", new WeakReference<Object>(null), fallback).a(new JSONObject("{\"code\":500}"));
        assertTrue(i.a_3.get("list").a.isEmpty());

        new FeedAdRequestCallback("list", new WeakReference<Object>(weak), fallback).a(new Exception("timeout"));
        // The weak listener got the empty-data failure and the exception's message. The code-500
        // failure, sent with an empty reference, went to the fallback.
        assertEquals("[failed:Can not get Feed content!, failed:timeout]", weak.told.toString());
        assertEquals("[failed:Can not get Feed content!]", fallback.told.toString());
    }
}
