/*
 * Adapts an ItemClickSupport item click into a call to the static
 * ColorsSetupFragment.handleItemClick, passing along the fragment captured in create.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilaro.supadupa.ui.fragment.ColorsSetupFragment;
import com.eldalix.dragworkspace.util.ItemClickSupport;

public final class ColorsItemClickListener implements ItemClickSupport.OnItemClickListener {

    private final ColorsSetupFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private ColorsItemClickListener(ColorsSetupFragment fragment) {

        this.fragment = fragment;
    }

    public static ItemClickSupport.OnItemClickListener create(ColorsSetupFragment fragment) {
        return new ColorsItemClickListener(fragment);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // parent, position and view are passed through unchanged.
        ColorsSetupFragment.handleItemClick(fragment, parent, position, view);
    }
}
