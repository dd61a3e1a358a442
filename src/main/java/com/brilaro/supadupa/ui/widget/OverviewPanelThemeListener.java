/*
 * Handles taps on the tutorial target that OverviewPanelContainer.onOpened shows. A tap on the
 * target schedules a runnable built from this listener on the theme button, 400 ms later.
 * performThemeClick is the static entry that clicks the container's theme button.
 */
package com.brilaro.supadupa.ui.widget;

import com.getkeepsafe.taptargetview.TapTargetView;

import unnamed.OverviewPanelContainerRunnable;

/**
 * Both callbacks dismiss the tap target with dismiss(true).
 */
public class OverviewPanelThemeListener extends TapTargetView.Listener {
    final OverviewPanelContainer container;

    OverviewPanelThemeListener(OverviewPanelContainer container) {
        this.container = container;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);

        container.theme.postDelayed(OverviewPanelContainerRunnable.create(this), 400);
    }

    private void clickTheme() {
        container.theme.performClick();
    }

    @Override
    public void onTargetLongClick(TapTargetView view) {
        view.dismiss(true);
    }

    public static void performThemeClick(OverviewPanelThemeListener listener) {
        listener.clickTheme();
    }
}
