package com.daldenia.Vegetables.http.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.daldenia.Vegetables.R;

/**
 * A loading dialog with the VegetablesDialog style and a custom layout, kept as a single static
 * shared instance. showProgressDialog gets or creates the instance and shows it.
 * dismissProgressDialog closes it and clears the reference. The dismiss listener also clears the
 * reference when the dialog closes some other way, so the next show builds a fresh dialog for the
 * new context.
 */
public class ProgressDialogUtil extends ProgressDialog {


    /**
     * Set only in onCreate, so it stays null until a dialog is first shown.
     */
    private static  TextView load_tv;
    private static ProgressDialogUtil mCkcProgressDialog = null;

    public ProgressDialogUtil(Context context) {
        super(context, R.style.VegetablesDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_progress_dialog);
        // Looked up after setContentView, because findViewById only finds views in the inflated
        // layout.
        load_tv = (TextView) findViewById(R.id.load_tv);
        load_tv.setText("努力加载中......");
    }

    public static ProgressDialogUtil getInstance(Context context)
    {
        // Reuses an existing dialog and ignores the new context; a new one is built only after the
        // old one is dismissed.
        if (mCkcProgressDialog == null)
        {
            mCkcProgressDialog = new ProgressDialogUtil(context);
            mCkcProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // The field may already be null if dismissProgressDialog cleared it first.
                    if (mCkcProgressDialog != null)
                    {
                        mCkcProgressDialog.dismiss();
                        mCkcProgressDialog = null;
                    }
                }
            });
        }
        return mCkcProgressDialog;
    }

    public static void showProgressDialog(Context context){

        // A null context shows nothing and leaves the current instance as it is.
        if (context != null) {
            mCkcProgressDialog = ProgressDialogUtil.getInstance(context);
            mCkcProgressDialog.setMessage("正在载入...");
            // Touches outside the dialog do not close it.
            mCkcProgressDialog.setCanceledOnTouchOutside(false);
            mCkcProgressDialog.show();
        }

    }

    public static void dismissProgressDialog(){

        if (mCkcProgressDialog != null)
        {
            mCkcProgressDialog.dismiss();
            mCkcProgressDialog = null;
        }

    }

}
