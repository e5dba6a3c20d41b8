/*
 * Chooses a background drawable and an icon drawable for a toast from the Toaster.Status passed at
 * construction, loading both with the stored context.
 */
package com.zallaza.Utlity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zallaza.Custom.Toaster;
import com.zallaza.R;

public class Toast_Utils {
    Toaster.Status status;
    Context context;

    public Toast_Utils(Toaster.Status status, Context context) {
        this.status = status;
        this.context = context;
    }

    public Drawable setStatusBackground() {
        // Starts with the info background, so a status outside the four cases below still gets
        // one; a null status makes the switch throw a NullPointerException.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.info_background);
        switch (status) {
            case INFO:
                drawable = ContextCompat.getDrawable(context, R.drawable.info_background);
                break;
            case SUCCESS:
                drawable = ContextCompat.getDrawable(context, R.drawable.success_background);
                break;
            case WARNING:
                drawable = ContextCompat.getDrawable(context, R.drawable.warning_background);
                break;
            case ERROR:
                drawable = ContextCompat.getDrawable(context, R.drawable.error_background);
                break;
        }
        return drawable;
    }

    public Drawable setStatusIcon() {
        // Defaults to the info icon; SUCCESS uses img_success while the other statuses use their
        // ic_ drawables.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_info);
        switch (status) {
            case INFO:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_info);
                break;
            case SUCCESS:
                drawable = ContextCompat.getDrawable(context, R.drawable.img_success);
                break;
            case WARNING:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_warning);

                break;
            case ERROR:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_error);

                break;
        }
        return drawable;
    }
}
