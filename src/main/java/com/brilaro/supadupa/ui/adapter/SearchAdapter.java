/*
 * Keeps a flat list of ListItem rows for a RecyclerView of search results, built from result lists
 * stored per group in resultsByGroup. Each updateResults call replaces one group: its old rows are
 * removed, and the new rows go before the first row of a higher group id, so groups appear as
 * suggestions, apps, contacts, SMS, then files. Apps fill one horizontal row. Other groups show
 * PAGE_SIZE results, then a More row that expandMore replaces with the next page (suggestions get
 * none), then a margin row. Holders find their row via getAdapterPosition() in bind(), take colors
 * from the injected ColorsModel and report taps to the SearchResultListener.
 */
package com.brilaro.supadupa.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;
import com.brilaro.supadupa.entity.data.search.file.FileEntity;
import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.widget.CircleView;
import com.brilaro.supadupa.ui.widget.SwipeActionsLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import unnamed.CommonUtils;
import unnamed.SearchAppsAdapter;
import unnamed.SearchResultListener;
import unnamed.SupadupaLauncher;
import unnamed.ThemeHelper;
import unnamed.UiUtils;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SearchAdapter.class.getSimpleName();

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. Codes 0
     * to 4 equal the group ids toGroupId gives for the same result kinds; 5 and 6 are the More and
     * margin rows.
     */
    private static final int VIEW_TYPE_SUGGESTION = 0;
    private static final int VIEW_TYPE_APP = 1;
    private static final int VIEW_TYPE_CONTACT = 2;
    private static final int VIEW_TYPE_SMS = 3;
    private static final int VIEW_TYPE_FILE = 4;
    private static final int VIEW_TYPE_MORE = 5;
    private static final int VIEW_TYPE_MARGIN = 6;

    /**
     * Results per page of a group: page n covers indices n*4 to n*4+3. With 10 contacts, page 0 is
     * 0-3, page 1 is 4-7 and page 2 is 8-9.
     */
    private static final int PAGE_SIZE = 4;
    /**
     * Filled by the component in the constructor. Every holder reads theme colors through it, from
     * its own constructor on.
     */
    @Inject
    public ColorsModel colorsModel;
    @Inject
    public SupadupaLauncher launcher;
    /**
     * Rows in display order. A row's adapter position is its index here, and each notify call
     * below must match the change just made to this list.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * Holders currently on screen, kept current by onViewAttachedToWindow and
     * onViewDetachedFromWindow. SmsViewHolder walks it to close the swipe menus of other rows.
     */
    private final List<RecyclerView.ViewHolder> attachedHolders = new ArrayList<>();
    /**
     * Full result list of each group, keyed by group id. Pages, More-row previews and the apps row
     * all read from here, and an empty list is stored even though it yields no rows.
     */
    private SparseArray<List<SearchResult>> resultsByGroup = new SparseArray<>();
    /**
     * Latest query passed to updateResults, used by every bind for highlighting.
     */
    private String searchQuery;
    /**
     * -1 means not yet read. onCreateViewHolder loads it once, and MarginViewHolder uses it as its
     * height.
     */
    private int contentPadding = -1;
    private SearchResultListener listener;

    public SearchAdapter() {
        // Must run before any holder is created, since holder constructors call colorsModel.
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder vh = null;
        // Read from the first parent's resources because the adapter keeps no Context of its own.
        if (contentPadding == -1) {
            contentPadding = context.getResources().getDimensionPixelSize(R.dimen.content_padding);
        }
        // Each view type gets one layout and holder; a type outside 0 to 6 leaves vh null.
        switch (viewType) {
            case VIEW_TYPE_SUGGESTION:
                vh = new SuggestionViewHolder(inflater.inflate(R.layout.view_search_result_suggestion, parent, false));
                break;
            case VIEW_TYPE_APP:
                vh = new AppsViewHolder(inflater.inflate(R.layout.view_search_apps, parent, false));
                break;
            case VIEW_TYPE_CONTACT:
                vh = new ContactViewHolder(inflater.inflate(R.layout.view_search_result_contact, parent, false));
                break;
            case VIEW_TYPE_SMS:
                vh = new SmsViewHolder(inflater.inflate(R.layout.view_search_result_sms, parent, false));
                break;
            case VIEW_TYPE_FILE:
                vh = new FileViewHolder(inflater.inflate(R.layout.view_search_result_file, parent, false));
                break;
            case VIEW_TYPE_MORE:
                vh = new MoreViewHolder(inflater.inflate(R.layout.view_search_result_more, parent, false));
                break;
            case VIEW_TYPE_MARGIN:
                vh = new MarginViewHolder(inflater.inflate(R.layout.view_search_margin, parent, false));
                break;
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built above extends BaseViewHolder. bind() looks up its own row by adapter
        // position, so position is not passed on.
        BaseViewHolder vh = (BaseViewHolder) holder;
        vh.bind();
    }

    public void updateResults(List<SearchResult> results, String query, int resultType) {
        // Stored before any row changes, so rows bound during the notifications below use the new
        // query.
        searchQuery = query;
        int newGroupId = toGroupId(resultType);
        // Old rows of this group go first even when the new list is empty, so an empty result
        // clears the group from the screen.
        removeGroup(newGroupId);
        resultsByGroup.put(newGroupId, results);
        // The empty list stays stored, so later reads of this group see zero results rather than
        // the old list.
        if (results.size() == 0) {
            return;
        }
        // Apps are never paged: the whole group is one row holding a horizontal list, followed by
        // a margin. These two rows go before the first row whose group id is higher, or at the end.
        if (newGroupId == 1) {//all apps in single view holder
            if (items.size() != 0) {
                // Defaults to the end when no higher group is shown. Example: with row group ids
                // [0, 0, 2, 2, 2], insertAt is 2, the app row lands at 2 and its margin at 3.
                int insertAt = items.size();
                for (int i = 0; i < items.size(); i++) {
                    ListItem current = items.get(i);
                    if (current.groupId > newGroupId) {
                        insertAt = i;
                        break;
                    }
                }
                items.add(insertAt, new ListItem(VIEW_TYPE_APP, newGroupId));
                // Two single-row notifications, each at the index its row now has.
                notifyItemInserted(insertAt);
                items.add(insertAt + 1, new ListItem(VIEW_TYPE_MARGIN, newGroupId));
                notifyItemInserted(insertAt + 1);
            } else {
                items.add(new ListItem(VIEW_TYPE_APP, newGroupId));
                items.add(new ListItem(VIEW_TYPE_MARGIN, newGroupId));
                // From an empty list a full refresh is sent rather than insert notifications, as
                // insertItems also does.
                notifyDataSetChanged();
            }
        } else {
            boolean shouldInsertAtEnd = true;
            // cleared once the group has been inserted before a later group
            if (items.size() != 0) {
                // The first row with a higher group id marks where this group belongs. With row
                // groups [0, 0, 4], a contact group (2) is inserted at index 2.
                for (int i = 0; i < items.size(); i++) {
                    ListItem current = items.get(i);
                    if (current.groupId > newGroupId) {
                        // Page 0 holds up to PAGE_SIZE result rows, a More row if results remain,
                        // and the closing margin.
                        List<ListItem> listItems = buildPageItems(newGroupId, 0);
                        if (listItems != null && listItems.size() > 0) {
                            insertItems(i, listItems);
                        }
                        // Set even when nothing was built, so the group is not also appended at
                        // the end.
                        shouldInsertAtEnd = false;
                        break;
                    }
                }
                if (shouldInsertAtEnd) {
                    List<ListItem> listItems = buildPageItems(newGroupId, 0);
                    if (listItems != null && listItems.size() > 0) {
                        insertItems(items.size(), listItems);
                    }
                }
            } else {
                List<ListItem> listItems = buildPageItems(newGroupId, 0);
                // The list is empty here, so insertItems refreshes the whole set; a null list is
                // skipped there.
                insertItems(0, listItems);
            }
        }
        // Writes the new row layout to the debug log.
        logItems();
    }

    /**
     * Adds a block of rows at position, clamped to at least 0, and announces it. The parameter
     * shadows the field, so this.items is the adapter's list.
     */
    private void insertItems(int position, List<ListItem> items) {
        if (items == null) {
            return;
        }
        boolean isEmpty = this.items.size() == 0;
        position = Math.max(0, position);
        this.items.addAll(position, items);
        // An insert into an empty list is sent as a full refresh instead of a range insert.
        if (isEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, items.size());
        }
    }

    /**
     * Logs each row's index, view type and group id at debug level; it changes no state.
     */
    private void logItems() {
        Log.d(TAG, "profile.list");
        Log.d(TAG, "______________________________________________________");
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            Log.d(TAG, "pos: " + i + " type: " + item.type + " groupId: " + item.groupId);
        }
    }

    /**
     * Replaces the More row at position with the next page of its group. With 10 contacts, the
     * page-0 More row gives page 1: rows for results 4-7 plus a new More row with moreOffset 8.
     * Tapping that gives results 8-9 and no More row. The group's margin stays below, since only
     * the More row is removed.
     */
    private void expandMore(int position) {
        ListItem moreItem = items.get(position);
        // Any other row type is ignored, so a position that no longer holds a More row removes
        // nothing.
        if (moreItem.type != VIEW_TYPE_MORE) {
            return;
        }
        int groupId = moreItem.groupId;
        int page = moreItem.page + 1;
        // Removal is notified before the insert, so each notification describes the list as it is
        // after that step.
        items.remove(position);
        notifyItemRemoved(position);
        List<ListItem> listItems = buildPageItems(groupId, page);
        // Later pages bring no margin row; the one built with page 0 already closes the group.
        if (listItems != null && listItems.size() > 0) {
            this.items.addAll(position, listItems);
            notifyItemRangeInserted(position, listItems.size());
        }
    }

    /**
     * Index of the first row of the group holding results of the given SearchResult type, or -1
     * when that group has no rows. Pass a result type, not a view type.
     */
    public int findPosition(int type) {
        int groupId = toGroupId(type);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).groupId == groupId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the rows for one page of a group. Returns null when the group has nothing stored or
     * the page starts past its end.
     */
    private List<ListItem> buildPageItems(int groupId, int page) {
        List<SearchResult> results = resultsByGroup.get(groupId);
        if (results == null) {
            return null;
        }
        int startFrom = page * PAGE_SIZE;
        // Inclusive last index of the page, cut to the list end below. Example: page 1 of 6
        // results gives startFrom 4 and endFrom 7, cut to 5.
        int endFrom = startFrom + PAGE_SIZE - 1;
        if (startFrom >= results.size()) {
            return null;
        }
        endFrom = Math.min(endFrom, results.size() - 1);
        List<ListItem> listItems = new ArrayList<>();
        for (int i = startFrom; i <= endFrom; i++) {
            SearchResult result = results.get(i);
            // Each result row takes its view type and group id from the result itself.
            listItems.add(new ListItem(toItemType(result), result));
        }
        // suggestions (group 0) are never paged
        if (groupId != 0 && results.size() > endFrom + 1) {
            ListItem moreItem = new ListItem(VIEW_TYPE_MORE, groupId);
            // moreOffset marks the first hidden result and page the page just built. expandMore
            // builds page + 1, and MoreViewHolder previews from moreOffset.
            moreItem.moreOffset = endFrom + 1;
            moreItem.page = page;
            listItems.add(moreItem);
        }
        // Only the first page closes the group with a margin row; later pages are inserted above
        // it.
        if (page == 0) {
            listItems.add(new ListItem(VIEW_TYPE_MARGIN, groupId));
        }
        return listItems;
    }

    /**
     * Removes every row of the group, sending one notification per row.
     */
    private void removeGroup(int groupId) {
        ListIterator<ListItem> itemListIterator = items.listIterator();
        while (itemListIterator.hasNext()) {
            // nextIndex() is read before next(), and later rows shift down after each removal, so
            // index is the row's current position. Removing group 2 from rows [2, 2, 4] notifies
            // index 0 twice.
            int index = itemListIterator.nextIndex();
            ListItem listItem = itemListIterator.next();
            if (listItem.groupId == groupId) {
                itemListIterator.remove();
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Maps a result's type to its row's view type; unknown types give -1.
     */
    private int toItemType(SearchResult result) {
        switch (result.type) {
            case SearchResult.TYPE_CONTACT:
                return VIEW_TYPE_CONTACT;
            case SearchResult.TYPE_FILE:
                return VIEW_TYPE_FILE;
            case SearchResult.TYPE_SUGGESTION:
                return VIEW_TYPE_SUGGESTION;
            case SearchResult.TYPE_APP:
                return VIEW_TYPE_APP;
            case SearchResult.TYPE_SMS:
                return VIEW_TYPE_SMS;
            default:
                return -1;
        }
    }

    /**
     * Group ids set the on-screen order, lower first: suggestions 0, apps 1, contacts 2, SMS 3,
     * files 4. Unknown types give -1.
     */
    private int toGroupId(int resultType) {
        switch (resultType) {
            case SearchResult.TYPE_CONTACT:
                return 2;
            case SearchResult.TYPE_FILE:
                return 4;
            case SearchResult.TYPE_SUGGESTION:
                return 0;
            case SearchResult.TYPE_APP:
                return 1;
            case SearchResult.TYPE_SMS:
                return 3;
            default:
                return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's stored type chooses the holder built in onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives opens and row actions from every holder. It must be set before the first tap, since
     * the handlers call it directly.
     */
    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Kept so the SMS swipe listener can reach the other visible rows.
        attachedHolders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        attachedHolders.remove(holder);
    }

    /**
     * Empties the rows only. resultsByGroup and searchQuery keep their values until updateResults
     * replaces them.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so each holder reads the adapter's items, query and colors directly.
     * onBindViewHolder calls bind() through this type.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind();
    }

    /**
     * Row for one query suggestion. Tapping the top view opens it, the arrow and delete icons
     * report their own actions, and only old suggestions can be swiped.
     */
    public class SuggestionViewHolder extends BaseViewHolder {

        @BindView(R.id.search_result_suggestion_icon)
        public ImageView searchIcon;
        @BindView(R.id.search_result_suggestion_arrow_top)
        public ImageView arrowTopLeft;
        @BindView(R.id.search_result_delete_sugesstion_icon)
        public ImageView deleteIcon;
        @BindView(R.id.search_result_suggestion_data)
        public TextView suggestionData;
        @BindView(R.id.search_result_suggestion_top_view)
        public View topView;
        @BindView(R.id.search_result_menu)
        public View menuView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; the lines below use those
            // fields, so this must come first.
            ButterKnife.bind(this, itemView);
            topView.setOnClickListener(this::onSuggestionClicked);
            // Ripple backgrounds are set only from Lollipop on; older devices keep the layout's
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SupadupaColors colors = colorsModel.getInstalled();
                topView.setBackground(UiUtils.createRippleDrawable(colors.getColor(SupadupaColors.ID.ACCENT), 0.75F, true));
            }
        }

        /**
         * Public entry to the same handler a tap on the top view reaches.
         */
        public void dispatchSuggestionClick(View view) { onSuggestionClicked(view); }

        private void onSuggestionClicked(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or the list awaits layout, so there is no
            // row to read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            // The result is read from items at tap time rather than captured at bind, so it
            // follows moves of the row.
            listener.onResultClicked(result);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            // bind() finds its row through getAdapterPosition(), so it returns early when the
            // holder has none.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SuggestionEntity suggestionEntity = items.get(position).result.suggestion;

            SupadupaColors colors = colorsModel.getInstalled();
            int iconColor = colors.getColor(SupadupaColors.ID.ICON_NORMAL);
            Drawable icon = searchIcon.getDrawable();
            // Each icon's current drawable is tinted and set back; all three use ICON_NORMAL.
            icon = ThemeHelper.tintDrawable(icon, iconColor);
            searchIcon.setImageDrawable(icon);
            icon = arrowTopLeft.getDrawable();
            icon = ThemeHelper.tintDrawable(icon, iconColor);
            arrowTopLeft.setImageDrawable(icon);
            icon = deleteIcon.getDrawable();
            icon = ThemeHelper.tintDrawable(icon, iconColor);
            deleteIcon.setImageDrawable(icon);
            int primaryTextColor = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK);
            suggestionData.setTextColor(primaryTextColor);
            ThemeHelper.highlightMatches(searchQuery, suggestionData, suggestionEntity.getData(), colorsModel);
            int accent = colors.getColor(SupadupaColors.ID.ACCENT);
            ((SwipeActionsLayout) itemView).setCanDrag(suggestionEntity.isOld());
            // setOnClickListener replaces any earlier listener, so setting it on every bind does
            // not stack handlers.
            deleteIcon.setOnClickListener(this::onDeleteClicked);
            arrowTopLeft.setOnClickListener(this::onArrowClicked);
            menuView.setBackgroundColor(accent);
            itemView.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
        }

        public void dispatchDeleteClick(View v) { onDeleteClicked(v); }

        /**
         * Reports the delete, then drops only this row; the group's list in resultsByGroup still
         * holds the result.
         */
        private void onDeleteClicked(View v) {
            int position = getAdapterPosition();
            // A tap on a row being removed has no row to read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            // The listener learns which control was pressed from the view id passed with the
            // result.
            listener.onResultChanged(R.id.search_result_delete_sugesstion_icon, result);
            items.remove(position);
            notifyItemRemoved(position);
        }

        public void dispatchArrowClick(View v) { onArrowClicked(v); }

        /**
         * Reports the arrow action; unlike delete, the row stays in place.
         */
        private void onArrowClicked(View v) {
            int position = getAdapterPosition();
            // A tap on a row being removed has no row to read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            listener.onResultChanged(R.id.search_result_suggestion_arrow_top, result);
        }
    }

    /**
     * Single row showing every app result in a horizontal list; the item view itself is the nested
     * RecyclerView.
     */
    public class AppsViewHolder extends BaseViewHolder {

        RecyclerView recyclerView;
        SearchAppsAdapter adapter;

        public AppsViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView;
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new SearchAppsAdapter(layoutManager);
            recyclerView.setAdapter(adapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Elevation is set from Lollipop on, using the card view default elevation in
                // pixels.
                float elevation = itemView.getResources().getDimensionPixelSize(R.dimen.cardview_default_elevation);
                recyclerView.setElevation(elevation);
            }
        }

        @Override
        public void bind() {
            // Each bind pushes the colors, the query and the whole group-1 list into the nested
            // adapter, so new app results show once this row is rebound.
            SupadupaColors colors = colorsModel.getInstalled();
            recyclerView.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
            adapter.setColors(colors);
            adapter.setQuery(searchQuery);
            adapter.setResults(resultsByGroup.get(1));
        }
    }

    /**
     * Row after a partial page. It shows up to five icons of the hidden results and a "+N more"
     * count, and tapping it expands the next page.
     */
    public class MoreViewHolder extends BaseViewHolder {

        @BindView(R.id.search_result_more_button_text)
        public TextView text;

        @BindViews({R.id.search_result_more_button_image1, R.id.search_result_more_button_image2, R.id.search_result_more_button_image3,
                R.id.search_result_more_button_image4, R.id.search_result_more_button_image5})
        public List<CircleView> images;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onMoreClicked);
        }

        public void dispatchMoreClick(View v) { onMoreClicked(v); }

        private void onMoreClicked(View v) {
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // The adapter replaces this row with the next page's rows.
                expandMore(pos);
            }
        }

        @Override
        public void bind() {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            // Example: 10 results with moreOffset 4 give remaining 6 and count 5. Icons show
            // results 4-8 and the text reads "+6 more". With moreOffset 8, remaining is 2, so two
            // icons show and three are GONE.
            ListItem moreItem = items.get(pos);
            final int offset = moreItem.moreOffset;
            final List<SearchResult> allResults = resultsByGroup.get(moreItem.groupId);
            final int remaining = allResults.size() - offset;
            final int count = Math.min(remaining, images.size());
            // Icons past count are set GONE, so a reused row does not keep icons from an earlier
            // group.
            for (int i = 0; i < images.size(); i++) {
                CircleView img = images.get(i);
                if (i < count) {
                    img.setVisibility(View.VISIBLE);
                    SearchResult result = allResults.get(offset + i);
                    CommonUtils.setSearchResultIcon(result, img);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
            SupadupaColors color = colorsModel.getInstalled();
            text.setTextColor(color.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
            // A More row is built only while results remain past moreOffset; if remaining is 0 the
            // text is left empty.
            if (remaining == 0) {
                text.setText("");
            } else {
                text.setText("+" + remaining + " more");
            }
            SupadupaColors colors = colorsModel.getInstalled();
            itemView.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
        }
    }

    /**
     * Row for one contact. Tapping the top view opens the result, and the call and message icons
     * report their own actions by view id.
     */
    public class ContactViewHolder extends BaseViewHolder {

        @BindView(R.id.search_result_contact_icon)
        public CircleView contactIcon;
        @BindView(R.id.search_result_contact_name)
        public TextView contactName;
        @BindView(R.id.search_result_contact_number)
        public TextView contactNumber;
        @BindView(R.id.search_result_message_contact_icon)
        public ImageView messageContactIcon;
        @BindView(R.id.search_result_call_contact_icon)
        public ImageView callContactIcon;
        @BindView(R.id.search_result_contact_top_view)
        public View topView;
        @BindView(R.id.search_result_menu)
        public View menuView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            SupadupaColors colors = colorsModel.getInstalled();
            Context context = itemView.getContext();
            // Icons are loaded once here, tinted from the installed colors; bind() tints them
            // again with ICON_NORMAL.
            callContactIcon.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_call_black_24dp, colors));
            messageContactIcon.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_chat_black_24dp, colors));
            topView.setOnClickListener(this::onContactClicked);
            callContactIcon.setOnClickListener(this::onCallClicked);
            messageContactIcon.setOnClickListener(this::onMessageClicked);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int accent = colors.getColor(SupadupaColors.ID.ACCENT);
                topView.setBackground(UiUtils.createRippleDrawable(accent, 0.75F, true));
                int rippleColor = colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR);
                callContactIcon.setBackground(UiUtils.createRippleDrawable(rippleColor, 0.75F, true));
                messageContactIcon.setBackground(UiUtils.createRippleDrawable(rippleColor, 0.75F, true));
            }
        }

        public void dispatchContactClick(View v) { onContactClicked(v); }

        private void onContactClicked(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            listener.onResultClicked(result);
        }

        public void dispatchCallClick(View v) { onCallClicked(v); }

        private void onCallClicked(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            // The call icon's id tells the listener which action this is; the message handler
            // below passes its own id.
            listener.onResultChanged(R.id.search_result_call_contact_icon, result);
        }

        public void dispatchMessageClick(View v) { onMessageClicked(v); }

        private void onMessageClicked(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            listener.onResultChanged(R.id.search_result_message_contact_icon, result);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Rows of this type must carry a result whose contact field is set.
            ContactEntity contact = items.get(position).result.contact;
            SupadupaColors colors = colorsModel.getInstalled();
            int primaryTextColor = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK);
            contactName.setTextColor(primaryTextColor);
            contactNumber.setTextColor(primaryTextColor);
            ThemeHelper.highlightMatches(searchQuery, contactName, contact.getDisplayName(), colorsModel);
            ThemeHelper.highlightMatches(searchQuery, contactNumber, contact.getPhoneNumber(), colorsModel);
            ((SwipeActionsLayout) itemView).close(false);
            int accent = colors.getColor(SupadupaColors.ID.ACCENT);
            int iconColor = colors.getColor(SupadupaColors.ID.ICON_NORMAL);
            menuView.setBackgroundColor(accent);
            // Tints the current drawables again, so the color in effect at bind time wins over the
            // one used in the constructor.
            callContactIcon.setImageDrawable(ThemeHelper.tintDrawable(callContactIcon.getDrawable(), iconColor));
            messageContactIcon.setImageDrawable(ThemeHelper.tintDrawable(messageContactIcon.getDrawable(), iconColor));
            itemView.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
            // The contact's icon is set last, by CommonUtils.
            CommonUtils.setContactIcon(contact, contactIcon);
        }
    }

    /**
     * Row for one SMS result. The top view opens it, the call icon reports a call action, and
     * starting a swipe here closes the menus of the other visible SMS rows.
     */
    public class SmsViewHolder extends BaseViewHolder {

        @BindView(R.id.search_result_contact_icon)
        public CircleView contactIcon;
        @BindView(R.id.search_result_contact_number)
        public TextView contactNumber;
        @BindView(R.id.search_result_call_contact_icon)
        public ImageView callContactIcon;
        @BindView(R.id.search_result_message_body)
        public TextView messageBody;
        @BindView(R.id.search_result_contact_top_view)
        public View topView;
        @BindView(R.id.search_result_menu)
        public View menuView;

        public SmsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((SwipeActionsLayout) itemView).setListener(new SwipeActionsLayout.OnSwipeListener() {
                @Override
                public void onDragStarted() {
                    // close the swipe menus of the other visible sms rows
                    for (RecyclerView.ViewHolder viewHolder : attachedHolders) {
                        // Only SMS rows are closed; other rows in attachedHolders keep their
                        // state, and this row is skipped by comparing item views.
                        if (viewHolder instanceof SmsViewHolder) {
                            if (viewHolder.itemView != itemView) {
                                ((SwipeActionsLayout) viewHolder.itemView).close(true);
                            }
                        }
                    }
                }

                @Override
                public void onDragEnded() {
                }
            });
            SupadupaColors colors = colorsModel.getInstalled();
            Context context = itemView.getContext();
            // Only a call icon is set up here; this row has no message icon.
            callContactIcon.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_call_black_24dp, colors));
            topView.setOnClickListener(this::onSmsClicked);
            callContactIcon.setOnClickListener(this::onCallClicked);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int accent = colors.getColor(SupadupaColors.ID.ACCENT);
                topView.setBackground(UiUtils.createRippleDrawable(accent, 0.75F, true));
                int rippleColor = colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR);
                callContactIcon.setBackground(UiUtils.createRippleDrawable(rippleColor, 0.75F, true));
            }
        }

        public void dispatchSmsClick(View v) { onSmsClicked(v); }

        private void onSmsClicked(View v) {
            int position = getAdapterPosition();
            // A tap on a row being removed has no row to read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            listener.onResultClicked(result);
        }

        public void dispatchCallClick(View v) { onCallClicked(v); }

        private void onCallClicked(View v) {
            int position = getAdapterPosition();
            // A tap on a row being removed has no row to read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            listener.onResultChanged(R.id.search_result_call_contact_icon, result);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            SmsEntity sms = result.sms;
            SupadupaColors colors = colorsModel.getInstalled();
            int primaryTextColor = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK);
            contactNumber.setTextColor(primaryTextColor);
            messageBody.setTextColor(primaryTextColor);
            // The number field shows the contact's display name when the result has a contact,
            // otherwise the SMS address.
            if (result.contact != null) {
                ThemeHelper.highlightMatches(searchQuery, contactNumber, result.contact.getDisplayName(), colorsModel);
            } else {
                ThemeHelper.highlightMatches(searchQuery, contactNumber, sms.getAddress(), colorsModel);
            }
            ThemeHelper.highlightMatches(searchQuery, messageBody, sms.getBody(), colorsModel);
            ((SwipeActionsLayout) itemView).close(false);
            int accent = colors.getColor(SupadupaColors.ID.ACCENT);
            menuView.setBackgroundColor(accent);
            itemView.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
            // The icon is chosen from both the message and its contact, which may be null here.
            CommonUtils.setSmsIcon(sms, result.contact, contactIcon);
        }
    }

    /**
     * Row for one file. A tap anywhere on the row opens it; the name is highlighted, while the
     * path and size are plain text.
     */
    public class FileViewHolder extends BaseViewHolder {

        @BindView(R.id.search_result_file_name)
        public TextView fileName;
        @BindView(R.id.search_result_contact_top_view)
        public View top;
        @BindView(R.id.search_result_file_path)
        public TextView filePath;
        @BindView(R.id.search_result_file_size)
        public TextView fileSize;
        @BindView(R.id.search_result_file_icon)
        public ImageView fileIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click goes on the whole item view while the ripple goes on the top view; the
            // contact, SMS and suggestion rows click their top view instead.
            itemView.setOnClickListener(this::onFileClicked);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SupadupaColors colors = colorsModel.getInstalled();
                int accent = colors.getColor(SupadupaColors.ID.ACCENT);
                top.setBackground(UiUtils.createRippleDrawable(accent, 0.75F, true));
            }
        }

        public void dispatchFileClick(View v) { onFileClicked(v); }

        private void onFileClicked(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchResult result = items.get(position).result;
            listener.onResultClicked(result);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FileEntity file = items.get(position).result.file;
            // All three text fields take the same PRIMARY_TEXT_DARK color.
            fileName.setTextColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
            filePath.setTextColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
            fileSize.setTextColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
            SupadupaColors colors = colorsModel.getInstalled();
            ThemeHelper.highlightMatches(searchQuery, fileName, file.getFileName(), colorsModel);
            filePath.setText(file.getFormattedPath());
            // The byte size is turned into display text by CommonUtils.
            String size = CommonUtils.formatFileSize(file.getSizeInBytes());
            fileSize.setText(size);
            itemView.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
            CommonUtils.setFileIcon(file, fileIcon);
        }
    }

    /**
     * Empty spacer row closing a group. Its height is set to contentPadding and its line takes the
     * search bar color.
     */
    public class MarginViewHolder extends BaseViewHolder {

        View line;

        public MarginViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
        }

        @Override
        public void bind() {
            // The height is applied later through the view's message queue, after this bind
            // returns.
            itemView.post(this::applyHeight);
            SupadupaColors colors = colorsModel.getInstalled();
            line.setBackgroundColor(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
        }

        /**
         * Runs applyHeight() at once; only bind() defers it.
         */
        public void applyHeightLater() { applyHeight(); }

        private void applyHeight() {
            // Reuses the params that inflation with a parent supplies, and sets height to the
            // padding read in onCreateViewHolder.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = contentPadding;
            itemView.setLayoutParams(params);
        }
    }

    /**
     * One adapter row. Result rows carry their SearchResult, while app, More and margin rows carry
     * only a type and a group id.
     */
    class ListItem {
        public int type;
        public SearchResult result;
        public int groupId;
        /**
         * Set only on More rows: the index, in the group's results, of the first one not yet
         * shown.
         */
        public int moreOffset;
        /**
         * Set only on More rows: the page that created the row; expandMore builds page + 1.
         */
        public int page;

        public ListItem(int type, int groupId) {
            this.type = type;
            this.groupId = groupId;
        }

        public ListItem(int type, SearchResult result) {
            this.type = type;
            this.result = result;
            // The group id is derived from the result type, so result rows sort with their group.
            this.groupId = toGroupId(result.type);
        }

        @Override
        public String toString() {
            return "Item{" +
                    "groupId=" + groupId +
                    ", type=" + type +
                    ", moreOffset=" + moreOffset +
                    ", page=" + page +
                    '}';
        }
    }
}
