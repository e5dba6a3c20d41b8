// Stand-in for the DuoNavigationDrawer library's drawer layout (not on Maven Central). Its first
// child is the content view, its second the menu view, which is shown over the content while the
// drawer is open and hidden while it is closed.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class DuoDrawerLayout extends FrameLayout {

    private DuoDrawerToggle toggle;
    private int lockMode;

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getMenuView().setVisibility(GONE);
    }

    public View getContentView() {
        return getChildAt(0);
    }

    public View getMenuView() {
        return getChildAt(1);
    }

    public boolean isDrawerOpen() {
        return getMenuView().getVisibility() == VISIBLE;
    }

    /** Does nothing while locked (lock mode 1). */
    public void openDrawer() {
        if (lockMode != 0 || isDrawerOpen()) return;
        getMenuView().setVisibility(VISIBLE);
        if (toggle != null) toggle.syncState();
    }

    public void closeDrawer() {
        if (!isDrawerOpen()) return;
        getMenuView().setVisibility(GONE);
        if (toggle != null) toggle.syncState();
    }

    /** 0 unlocked, 1 locked closed. */
    public void setDrawerLockMode(int mode) {
        lockMode = mode;
        if (mode == 1) closeDrawer();
    }

    /** The toggle's icon is synced each time the drawer opens or closes. */
    public void setDrawerListener(DuoDrawerToggle toggle) {
        this.toggle = toggle;
    }
}
