// Stand-in for the ad SDK's cn.veltelio.advertisement.domain.FeedAdListener: told the feed ads,
// or why there are none.
package cn.veltelio.advertisement.domain;

import java.util.List;

public interface FeedAdListener {

    void success(List ads);

    void failed(String message);
}
