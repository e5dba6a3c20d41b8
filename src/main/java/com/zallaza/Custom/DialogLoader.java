package com.zallaza.Custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Non-cancellable "please wait" dialog shown while a request runs; each showing is a new dialog.
 */
public class DialogLoader {

    private Context context;
    private ProgressDialog progressDialog;

    public DialogLoader(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, null, "Please wait...", true, false);
        }
    }

    /**
     * Harmless when the dialog is not showing; callers hide on every path.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
