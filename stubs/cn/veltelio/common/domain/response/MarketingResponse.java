// Stand-in for the ad SDK's reply body cn.veltelio.common.domain.response.MarketingResponse:
// a result code and the list of ad entries (each a JSON object read as a map).
package cn.veltelio.common.domain.response;

import java.util.List;
import java.util.Map;

public class MarketingResponse {

    private int code;

    private List<Map<String, Object>> data;

    public int getCode() {
        return code;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}
