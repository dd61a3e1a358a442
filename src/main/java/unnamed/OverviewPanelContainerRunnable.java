package unnamed;

import com.brilaro.supadupa.ui.widget.OverviewPanelContainer$1;

/**
 * Wraps the panel so performThemeClick can be posted and run later, rather than being called right
 * away.
 */
public final class OverviewPanelContainerRunnable implements Runnable {
  private final OverviewPanelContainer$1 panel;

  private OverviewPanelContainerRunnable(OverviewPanelContainer$1 panel) {    
    this.panel = panel;
  }

  public static Runnable create(OverviewPanelContainer$1 panel) {  
    return new OverviewPanelContainerRunnable(panel);
  }

  @Override
  public void run() {
    panel.performThemeClick();
  }
}
