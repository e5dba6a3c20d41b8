package com.zallaza.Custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallaza.R;
import com.zallaza.Utlity.Toast_Utils;

/**
 * A toast with an icon, a title and a description, coloured by its status (see Toast_Utils).
 */
public class Toaster {

    public enum Status {
        ERROR, SUCCESS, WARNING, INFO
    }

    public static class Builder {
        private Context context;
        private String title;
        private String description;
        private int duration = Toast.LENGTH_SHORT;
        private Status status = Status.INFO;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public void show() {
            Toast_Utils toast_utils = new Toast_Utils(status, context);
            View view = LayoutInflater.from(context).inflate(R.layout.toaster, null);
            view.setBackground(toast_utils.setStatusBackground());
            ((ImageView) view.findViewById(R.id.toaster_icon)).setImageDrawable(toast_utils.setStatusIcon());
            ((TextView) view.findViewById(R.id.toaster_title)).setText(title);
            ((TextView) view.findViewById(R.id.toaster_description)).setText(description);

            Toast toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        }
    }
}
