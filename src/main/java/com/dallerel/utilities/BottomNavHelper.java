package com.dallerel.utilities;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Bottom navigation setup.
 */
public class BottomNavHelper {

    /**
     * Shows every item's label and keeps the items from shifting when one is selected.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Labels stay visible and items keep their place whichever item is selected.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
