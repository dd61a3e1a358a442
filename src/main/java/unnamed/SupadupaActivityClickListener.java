/*
 * Click listener that passes its activity and the clicked view to the static
 * SupadupaActivity.goBackFrom; instances come only from create, since the constructor is private.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.activity.SupadupaActivity;

public final class SupadupaActivityClickListener implements View.OnClickListener {
  private final SupadupaActivity activity;

  private SupadupaActivityClickListener(SupadupaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
          SupadupaActivity.goBackFrom(activity, view);
        }

  public static View.OnClickListener create(SupadupaActivity activity) {
    return new SupadupaActivityClickListener(activity);
  }
}
