package com.zallaza.Custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Non-cancellable "please wait" dialog shown while a request runs.
 */
public class DialogLoader {

    private Context context;
    private ProgressDialog progressDialog;

    public DialogLoader(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Harmless when the dialog is not showing; callers hide on every path.
     */
    public void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
