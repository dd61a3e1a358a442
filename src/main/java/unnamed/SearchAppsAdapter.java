/*
 * Lists app search results as icon cells and highlights the current query in each title.
 * setResults copies the results and refreshes the list. setQuery only stores the query, which
 * takes effect on the next bind or reapply. Holders are tracked while attached so that
 * onAppInfoReapplied, the listener callback each cell's BubbleTextView is given, can redo the
 * highlight on the matching holder. setColors must be called before binding, since binding reads
 * the text and accent colors.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.widget.BubbleTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchAppsAdapter extends RecyclerView.Adapter
        implements BubbleTextView.OnAppInfoAppliedListener {

    /**
     * Filled by the injection in the constructor, and supplies the click listener for every cell.
     */
    @Inject SupadupaLauncher launcherAccessor;

    private final List<SearchResult> results = new ArrayList<>();
    /**
     * Holders now on screen, kept in step by the attach and detach callbacks.
     */
    private final List<AppViewHolder> attachedHolders = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private SupadupaColors colors;
    private String query;

    public SearchAppsAdapter(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        SupadupaApplication.getComponent().inject(this);
    }

    public void setColors(SupadupaColors colors) {
        this.colors = colors;
    }

    public AppViewHolder createHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        BubbleTextView view = (BubbleTextView) inflater.inflate(R.layout.search_apps_icon, viewGroup, false);
        view.setOnClickListener(launcherAccessor.getLauncher());
        view.setLongPressTimeout(ViewConfiguration.getLongPressTimeout());
        view.setFocusable(true);

        return new AppViewHolder(view);
    }

    public void bindHolder(AppViewHolder viewHolder, int i) {

        AppInfo appInfo = results.get(i).app;

        // Each cell is one fifth of the list width: a 1080-pixel list gives 216-pixel cells.
        int cellWidth = layoutManager.getWidth() / 5;

        viewHolder.iconView.applyFromApplicationInfo(appInfo);
        // The text is cleared first. highlightTitle sets the title again, highlighted when a query
        // is set.
        viewHolder.iconView.setText("");
        viewHolder.iconView.setTextColor(colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        ViewGroup.LayoutParams lp = viewHolder.iconView.getLayoutParams();
        lp.width = cellWidth;
        viewHolder.iconView.setLayoutParams(lp);
        viewHolder.appInfo = appInfo;
        // Registers this adapter, so the view's reapply callbacks reach onAppInfoReapplied.
        viewHolder.iconView.setListener(this);

        highlightTitle(viewHolder.iconView, (String) appInfo.title);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder
            onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast holds because createHolder makes only AppViewHolder instances.
        attachHolder((AppViewHolder) holder);
    }

    public void attachHolder(AppViewHolder holder) {
        attachedHolders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((AppViewHolder) holder);
    }

    public void detachHolder(AppViewHolder holder) {
        attachedHolders.remove(holder);
    }

    private void highlightTitle(TextView textView, String title) {
        if (query != null) {
            //highlight search term
            SpannableString ss = new SpannableString(title);
            // findMatchRanges returns start and end pairs, and a start of -1 marks an entry with
            // no match, which gets no span.
            int[][] ranges = CommonUtils.findMatchRanges(title, query);
            int color = colors.getColor(SupadupaColors.ID.ACCENT);
            for (int i = 0; i < ranges.length; i++) {
                if (ranges[i][0] != -1) {
                    ss.setSpan(new ForegroundColorSpan(color), ranges[i][0], ranges[i][1], 0);
                }
                textView.setText(ss, TextView.BufferType.SPANNABLE);
            }
        } else {
            textView.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void setResults(List<SearchResult> results) {
        this.results.clear();
        this.results.addAll(results);
        // The entries are copied, so later changes to the caller's list do not reach the adapter
        // until setResults is called again.
        notifyDataSetChanged();
    }

    public void setQuery(String query) {
        // Nothing is refreshed here, and bound titles keep their old highlight until they are
        // rebound or reapplied.
        this.query = query;
    }

    @Override
    public void onAppInfoReapplied(AppInfo info) {
        //update highlight
        for (int i = 0; i < attachedHolders.size(); ++i) {
            AppViewHolder holder = attachedHolders.get(i);
            // Compared by identity, so only a holder bound to this exact AppInfo object is
            // updated, and the first match ends the search.
            if (holder.appInfo == info) {
                highlightTitle(holder.iconView, (String) info.title);
                break;
            }
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder
    {
        public BubbleTextView iconView;
        public AppInfo appInfo;

        public AppViewHolder(View v)
        {
            super(v);
            // The icon is found by an id from the dragworkspace library's resources, not this
            // app's.
            iconView = (BubbleTextView)v.findViewById(com.eldalix.dragworkspace.R.id.icon);
        }
    }
}
