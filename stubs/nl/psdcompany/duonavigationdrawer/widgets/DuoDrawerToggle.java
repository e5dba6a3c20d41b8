// Stand-in for the DuoNavigationDrawer library's toolbar toggle (not on Maven Central). The
// toolbar's navigation button opens or closes the drawer; with the indicator turned off it runs
// the listener given to setToolbarNavigationClickListener instead.
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoDrawerToggle {

    private final DuoDrawerLayout drawer;
    private final Toolbar toolbar;
    private final DrawerArrowDrawable icon;
    private final int openRes, closeRes;
    private boolean indicatorEnabled = true;
    private View.OnClickListener navigationListener;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
        icon = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (!indicatorEnabled) {
                if (navigationListener != null) navigationListener.onClick(v);
            } else if (drawer.isDrawerOpen()) {
                drawer.closeDrawer();
            } else {
                drawer.openDrawer();
            }
        });
    }

    /** Puts the drawer icon (menu or arrow, after the drawer's state) on the toolbar while the indicator is on. */
    public void syncState() {
        if (!indicatorEnabled) return;
        boolean open = drawer.isDrawerOpen();
        icon.setProgress(open ? 1 : 0);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(open ? closeRes : openRes);
    }

    public void setDrawerIndicatorEnabled(boolean enabled) {
        // Only the flag changes here and the toolbar icon stays as it is. In
        // ActionBarDrawerToggle, which DuoDrawerToggle extends, this call swaps the drawer icon
        // and the up indicator at once.
        indicatorEnabled = enabled;
    }

    public void setToolbarNavigationClickListener(View.OnClickListener listener) {
        navigationListener = listener;
    }
}
