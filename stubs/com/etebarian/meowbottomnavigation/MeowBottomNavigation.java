// Stand-in for the MeowBottomNavigation library's bottom bar (not on Maven Central): a row of
// icon cells, one per model; the selected cell gets a grey background.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only flat cells in a row, unlike the library, which lifts the selected icon into a raised
 * circle over a curved notch in the bar and animates the change.
 */
public class MeowBottomNavigation extends LinearLayout {

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }

    public interface ShowListener {
        void onShowItem(Model item);
    }

    public interface ClickListener {
        void onClickItem(Model item);
    }

    public interface ReselectListener {
        void onReselectItem(Model item);
    }

    private final List<Model> models = new ArrayList<>();
    private final List<ImageView> cells = new ArrayList<>();
    private int selectedId = -1;
    private ShowListener showListener;
    private ClickListener clickListener;
    private ReselectListener reselectListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void add(final Model model) {
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.icon);
        cell.setScaleType(ImageView.ScaleType.CENTER);
        cell.setOnClickListener(v -> {
            boolean again = model.id == selectedId;
            show(model.id, true);
            if (clickListener != null) clickListener.onClickItem(model);
            if (again && reselectListener != null) reselectListener.onReselectItem(model);
        });
        models.add(model);
        cells.add(cell);
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** Selects the cell with this id without a click; the animation flag is ignored. */
    public void show(int id, boolean anim) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).id != id) continue;
            selectedId = id;
            for (int j = 0; j < cells.size(); j++) {
                cells.get(j).setBackgroundColor(j == i ? Color.LTGRAY : Color.TRANSPARENT);
            }
            if (showListener != null) showListener.onShowItem(models.get(i));
        }
    }

    public void setOnShowListener(ShowListener listener) {
        showListener = listener;
    }

    public void setOnClickMenuListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setOnReselectListener(ReselectListener listener) {
        reselectListener = listener;
    }
}
