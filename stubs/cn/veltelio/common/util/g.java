// Stand-in for the ad SDK's response check cn.veltelio.common.util.g.
package cn.veltelio.common.util;

import cn.veltelio.common.domain.response.MarketingResponse;

public class g {

    /**
     * 回复已读出且 code 为 0
     */
    public static boolean a(MarketingResponse response) {
        return response != null && response.getCode() == 0;
    }
}
