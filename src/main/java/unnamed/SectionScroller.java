package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.brilaro.supadupa.ui.widget.AllAppsView;
import com.eldalix.dragworkspace.adapter.AbstractAllAppsAdapter;

/**
 * Scrolls the all-apps list toward a section in ten equal steps, applying one step per animation
 * frame and stopping after the last.
 */
public class SectionScroller {
    private final int[] scrollOffsets;
    private int scrollStep;
    private AllAppsView view;

    public SectionScroller(AllAppsView view) {
        this.scrollOffsets = new int[10];
        // Applies one scroll offset per animation frame until all steps are done.
        this.scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (SectionScroller.this.scrollStep < SectionScroller.this.scrollOffsets.length) {
                    SectionScroller.this.view.scrollBy(0, SectionScroller.this.scrollOffsets[SectionScroller.this.scrollStep]);
                    SectionScroller.this.scrollStep++;
                    SectionScroller.this.view.postOnAnimation(SectionScroller.this.scrollRunnable);
                }
            }
        };
        this.view = view;
    }

    private Runnable scrollRunnable;

    public void scrollToSection(AbstractAllAppsAdapter.SectionInfo section) {
        AppDrawerAdapter adapter;
        int position;
        int rows;
        float scrollFraction;
        int currentScrollY;
        int offsetEach;
        int i;
        // Cancels any scroll still in flight, so two runs never apply offsets at the same time.
        this.view.removeCallbacks(this.scrollRunnable);
        adapter = (AppDrawerAdapter) this.view.getAdapter();
        position = adapter.getItemPosition(section.fastScrollToItem);
        rows = adapter.getRowCount();
        scrollFraction = ((float) CommonUtils.divideFloor(position, (float) ((GridLayoutManager) this.view.getLayoutManager()).getSpanCount())) / ((float) rows);
        currentScrollY = this.view.getCurrentScrollY();
        // getCurrentScrollY is zero or negative once scrolled, so adding it subtracts the distance
        // already scrolled. Example: list height 2000, fraction 0.5, current scroll -100 and top
        // padding 0 give (1000 - 100 - 0) / 10 = 90 px per frame. Integer division drops the
        // remainder, so 905 px in total moves 900.
        offsetEach = (int) (((float) adapter.getListHeight()) * scrollFraction) + currentScrollY;
        offsetEach = (offsetEach - this.view.getPaddingTop()) / this.scrollOffsets.length;
        for (i = 0; i < this.scrollOffsets.length; i++) {
            this.scrollOffsets[i] = offsetEach;
        }
        this.scrollStep = 0;
        this.view.postOnAnimation(this.scrollRunnable);
        adapter.onPositionSnapped(position);
    }
}
