// Stand-in for the ad SDK's core class cn.veltelio.i, as far as the feed request callback uses
// it: the feed cache by ad key (a_3) and the step that turns a reply's data into its ad list.
package cn.veltelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class i {

    static final Map<String, cn.veltelio.advertisement.feed.a> a_3 =
            Collections.synchronizedMap(new HashMap<String, cn.veltelio.advertisement.feed.a>());

    /**
     * 回复数据里每个非空的广告项
     */
    static List access$5000(List<Map<String, Object>> data) {
        List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
        if (data != null) {
            for (Map<String, Object> item : data) {
                if (item != null && !item.isEmpty()) {
                    ads.add(item);
                }
            }
        }
        return ads;
    }
}
