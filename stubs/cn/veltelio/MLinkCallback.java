// Stand-in for the deep-link SDK's cn.veltelio.MLinkCallback: what the app does with the
// parameters of the link it was opened on.
package cn.veltelio;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {

    void execute(Map<String, String> paramMap, Uri uri, Context context);
}
