package com.daldenia.Vegetables.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldenia.Vegetables.app.PayConstantUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a payment. The outcome is broadcast as "weixin_pay_result" with the
 * int extra "result" (0 = paid, 2 = not paid), which OrderSureActivity and OrderDetailActivity
 * receive; the screen then closes. It shows nothing itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WEIXIN_PAY_RESULT = "weixin_pay_result";
    //支付成功
    private static final int RESULT_PAID = 0;
    //未支付
    private static final int RESULT_UNPAID = 2;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayConstantUtil.WX_App_ID);
        // false when the intent is not a WeChat callback; the screen then closes without a
        // broadcast.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent on the latest callback when this screen is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // WeChat answers 0 for paid, -1 for an error and -2 when the user cancelled.
            Intent intent = new Intent(WEIXIN_PAY_RESULT);
            // Error and cancel both become RESULT_UNPAID.
            intent.putExtra("result", resp.errCode == BaseResp.ErrCode.ERR_OK ? RESULT_PAID : RESULT_UNPAID);
            // Only receivers registered at this moment hear it; nothing is kept for a screen that
            // starts later.
            sendBroadcast(intent);
        }
        // Every response closes the screen, pay or not.
        finish();
    }
}
