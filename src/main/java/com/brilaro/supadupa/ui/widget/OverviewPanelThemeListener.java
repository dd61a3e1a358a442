package com.brilaro.supadupa.ui.widget;

import com.getkeepsafe.taptargetview.TapTargetView;

import unnamed.OverviewPanelContainerRunnable;

/**
 * Both callbacks dismiss the tap target with a(true).
 */
public class OverviewPanelThemeListener implements TapTargetView.b {
    final OverviewPanelContainer container;
    final TapTargetView targetView;

    OverviewPanelThemeListener(OverviewPanelContainer container, TapTargetView targetView) {
        this.container = container;
        this.targetView = targetView;
    }

    /**
     * Also clicks the theme button 400 ms later, after the dismissal has started.
     */
    @Override
    public void a(TapTargetView view) {
        targetView.a(true);

        container.theme.postDelayed(OverviewPanelContainerRunnable.create(this), 400);
    }

    private void clickTheme() {
        container.theme.performClick();
    }

    @Override
    public void b(TapTargetView view) {
        targetView.a(true);
    }

    public static void performThemeClick(OverviewPanelThemeListener listener) {
        listener.clickTheme();
    }
}
