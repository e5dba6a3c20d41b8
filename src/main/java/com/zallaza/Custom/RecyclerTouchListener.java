package com.zallaza.Custom;

import android.view.View;

/**
 * Holds the row click callback that adapters hand back to their screens.
 */
public class RecyclerTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }
}
