/*
 * Runnable that holds a container and a position and, when run, passes both to the static
 * OverviewPanelContainer.updatePanelHeight.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.OverviewPanelContainer;

public final class OverviewPanelRunnable implements Runnable {
  private final OverviewPanelContainer container;
  private final int position;

  private OverviewPanelRunnable(OverviewPanelContainer container, int position) {    
    this.container = container;
    // The position is fixed at create time and not updated later.
    this.position = position;
  }

  public static Runnable create(OverviewPanelContainer container, int position) {  
    return new OverviewPanelRunnable(container, position);
  }

  @Override
  public void run() {
    OverviewPanelContainer.updatePanelHeight(container, position);
  }
}
