// Stand-in for the ad SDK's collection check cn.veltelio.common.util.m.
package cn.veltelio.common.util;

import java.util.Collection;

public class m {

    /**
     * 非空且至少有一项
     */
    public static boolean b(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
