/*
 * Runnable that, when run, calls the static OverviewPanelThemeListener.performThemeClick on the
 * listener captured by create.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.OverviewPanelThemeListener;

public final class OverviewPanelContainerRunnable implements Runnable {
  private final OverviewPanelThemeListener panel;

  /**
   * Private; create is the only way to build one.
   */
  private OverviewPanelContainerRunnable(OverviewPanelThemeListener panel) {    
    this.panel = panel;
  }

  public static Runnable create(OverviewPanelThemeListener panel) {  
    return new OverviewPanelContainerRunnable(panel);
  }

  @Override
  public void run() {
    OverviewPanelThemeListener.performThemeClick(panel);
  }
}
