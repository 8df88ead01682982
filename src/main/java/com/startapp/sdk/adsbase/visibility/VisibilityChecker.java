/*
 * Checks that a shown view has a minimum percentage of its area on screen.
 */
package com.startapp.sdk.adsbase.visibility;

import android.graphics.Rect;
import android.view.View;

final class VisibilityChecker {

    static boolean isVisible(View view, int minVisibility) {
        Rect rect = new Rect();
        // Long products avoid int overflow on large views.
        return view != null && view.isShown() && view.getGlobalVisibleRect(rect)
                && 100L * rect.width() * rect.height() >= (long) minVisibility * view.getWidth() * view.getHeight();
    }
}
