// Stand-in for the ad SDK's feed cache entry cn.veltelio.advertisement.feed.a: the ads of the
// last reply (a), the reply's raw data (b) and the position counter (d).
package cn.veltelio.advertisement.feed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a {

    public List a = new ArrayList();

    public List<Map<String, Object>> b;

    public int d;
}
