/*
 * Shows up to four search results of one kind (contact, file, suggestion or SMS) as a vertical
 * list coloured from the installed theme, and turns taps on them into calls on a
 * SearchResultListener. setSearchResults stores the query, clears the old rows and inflates one
 * row per result. Each bind method fills a row, highlights the query in its text through
 * ThemeHelper and attaches click lambdas that call private handlers. Row taps go to
 * onResultClicked, while call and message taps go to onResultChanged with the tapped icon's id.
 * The public dispatch methods reach the same handlers from outside the view.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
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

import java.util.List;

import javax.inject.Inject;

import unnamed.CommonUtils;
import unnamed.SearchResultListener;
import unnamed.ThemeHelper;

public class SearchGroupView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor; used as the top and bottom padding and later
     * as the bottom margin.
     */
    @BindDimen(R.dimen.content_padding)
    public int contentPadding;
    @BindDimen(R.dimen.cardview_default_elevation)
    int elevation;
    /**
     * Injected in the constructor; every colour lookup reads the currently installed theme through
     * it.
     */
    @Inject
    public ColorsModel colorsModel;
    private SearchResultListener listener;
    /**
     * Every bind method highlights matches of this text, and setSearchResults sets it before it
     * creates any rows.
     */
    private String query;

    public SearchGroupView(Context context) {
        this(context, null, 0);
    }

    public SearchGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection and binding run first because the elevation and padding steps below read the
        // bound dimensions.
        SupadupaApplication.getComponent().inject(this);
        ButterKnife.bind(this);
        // View elevation exists only from API 21; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(elevation);
        }
        setPadding(0, contentPadding, 0, contentPadding);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setSearchResults(String query, List<SearchResult> results, int type) {
        setBackgroundColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
        // Posted rather than run now, so the margin is set on a later pass of the message queue,
        // when layout params have been assigned.
        post(this::applyBottomMargin);

        this.query = query;
        // Old rows are removed so that repeated calls replace the list rather than append to it.
        this.removeAllViews();
        // Caps the rows at four. With seven results, count is min(4, 7) = 4 and indices 0 to 3 are
        // shown; with two results both are shown; with none the group stays empty.
        for (int i = 0, count = Math.min(4, results.size()); i < count; i++) {
            this.addView(createResultView(results.get(i), type));
        }
    }

    public void applyBottomMarginTo() { applyBottomMargin(); }

    private void applyBottomMargin() {
        // Casts the params to MarginLayoutParams; setLayoutParams is called again so the new
        // margin is applied on the next layout.
        ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
        mlp.bottomMargin = contentPadding;
        setLayoutParams(mlp);
    }

    /**
     * Each row is inflated with this view as its parent for layout params but is not attached;
     * addView in setSearchResults attaches it. Returns null for any type other than the four
     * handled.
     */
    private View createResultView(SearchResult result, int type) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = null;
        switch (type) {
            case SearchResult.TYPE_CONTACT:
                //noinspection ConstantConditions
                v = inflater.inflate(R.layout.view_search_result_contact, this, false);
                bindContactResult(result, v);
                break;
            case SearchResult.TYPE_FILE:
                //noinspection ConstantConditions
                v = inflater.inflate(R.layout.view_search_result_file, this, false);
                bindFileResult(result, v);
                break;
            case SearchResult.TYPE_SUGGESTION:
                //noinspection ConstantConditions
                v = inflater.inflate(R.layout.view_search_result_suggestion, this, false);
                bindSuggestionResult(result, v);
                break;
            case SearchResult.TYPE_SMS:
                //noinspection ConstantConditions
                v = inflater.inflate(R.layout.view_search_result_sms, this, false);
                bindSmsResult(result, v);
                break;
        }
        return v;
    }

    //region SMS Message Search
    private void bindSmsResult(SearchResult searchResult, View v) {
        // Uses the same view ids as bindContactResult for the number, icon, call, message, top and
        // menu views.
        TextView title = (TextView) v.findViewById(R.id.search_result_contact_number);
        TextView message = (TextView) v.findViewById(R.id.search_result_message_body);
        CircleView icon = (CircleView) v.findViewById(R.id.search_result_contact_icon);
        ImageView call = (ImageView) v.findViewById(R.id.search_result_call_contact_icon);
        ImageView smsMessage = (ImageView) v.findViewById(R.id.search_result_message_contact_icon);
        View top = v.findViewById(R.id.search_result_contact_top_view);
        View swipeMenu = v.findViewById(R.id.search_result_menu);

        SmsEntity smsMessageEntity = searchResult.sms;
        title.setTextColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        message.setTextColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        // The title shows the linked contact's display name when one is present and the raw sender
        // address otherwise; the query is highlighted in either.
        if (searchResult.contact != null) {
            ThemeHelper.highlightMatches(query, title, searchResult.contact.getDisplayName(), colorsModel);
        } else {
            ThemeHelper.highlightMatches(query, title, smsMessageEntity.getAddress(), colorsModel);
        }

        ThemeHelper.highlightMatches(query, message, smsMessageEntity.getBody(), colorsModel);

        ((SwipeActionsLayout) v).setSwipeLocked(false);

        // The row root was unlocked for swiping above, and the menu it reveals gets the theme's
        // accent colour.
        final int accentColor = colorsModel.getInstalled().getColor(SupadupaColors.ID.ACCENT);
        swipeMenu.setBackgroundColor(accentColor);

        // The icon choice depends on both the message and the contact, and the contact may be
        // null.
        CommonUtils.setSmsIcon(smsMessageEntity, searchResult.contact, icon);

        final SupadupaColors theme = colorsModel.getInstalled();
        Context context = v.getContext();
        // The icons are loaded fresh and tinted for the installed theme instead of reusing the
        // layout's drawables.
        call.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_call_black_24dp, theme));
        smsMessage.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_chat_black_24dp, theme));

        // Each lambda captures this row's result, so a tap reports the right entry even though the
        // rows are built in a loop.
        top.setOnClickListener(clicked -> onSmsRowClicked(searchResult, clicked));
        call.setOnClickListener(clicked -> onSmsCallClicked(searchResult, clicked));
        smsMessage.setOnClickListener(clicked -> onSmsMessageClicked(searchResult, clicked));
    }

    public void dispatchSmsRowClick(SearchResult s, View v) { onSmsRowClicked(s, v); }

    /**
     * Needs setListener to have been called first; the whole result goes to onResultClicked.
     */
    private void onSmsRowClicked(SearchResult s, View v) {
        listener.onResultClicked(s);
    }

    public void dispatchSmsCallClick(SearchResult s, View v) { onSmsCallClicked(s, v); }

    /**
     * Call and message taps are told apart by the tapped icon's resource id passed to
     * onResultChanged.
     */
    private void onSmsCallClicked(SearchResult s, View v) {
        listener.onResultChanged(R.id.search_result_call_contact_icon, s);
    }

    public void dispatchSmsMessageClick(SearchResult s, View v) { onSmsMessageClicked(s, v); }

    private void onSmsMessageClicked(SearchResult s, View v) {
        listener.onResultChanged(R.id.search_result_message_contact_icon, s);
    }
    //endregion

    //region File Search
    private void bindFileResult(SearchResult r, View v) {
        ImageView iconView = (ImageView) v.findViewById(R.id.search_result_file_icon);
        TextView name = (TextView) v.findViewById(R.id.search_result_file_name);
        TextView path = (TextView) v.findViewById(R.id.search_result_file_path);
        TextView size = (TextView) v.findViewById(R.id.search_result_file_size);

        // Only the file name gets query highlighting; the path is plain text and the size is
        // formatted from its byte count by CommonUtils.
        FileEntity file = r.file;
        SupadupaColors t = colorsModel.getInstalled();
        name.setTextColor(t.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        path.setTextColor(t.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        size.setTextColor(t.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));

        ThemeHelper.highlightMatches(query, name, file.getFileName(), colorsModel);
        path.setText(file.getFormattedPath());
        size.setText(CommonUtils.formatFileSize(file.getSizeInBytes()));

        // For files the whole row is the tap target, whereas contact and SMS rows open their
        // result only from the top view.
        v.setOnClickListener(clicked -> onFileRowClicked(r, clicked));

        CommonUtils.setFileIcon(file, iconView);
    }

    public void dispatchFileRowClick(SearchResult s, View v) { onFileRowClicked(s, v); }

    private void onFileRowClicked(SearchResult s, View v) {
        listener.onResultClicked(s);
    }
    //endregion

    //region Contact Search
    private void bindContactResult(SearchResult r, View v) {
        TextView name = (TextView) v.findViewById(R.id.search_result_contact_name);
        TextView number = (TextView) v.findViewById(R.id.search_result_contact_number);
        CircleView icon = (CircleView) v.findViewById(R.id.search_result_contact_icon);
        ImageView call = (ImageView) v.findViewById(R.id.search_result_call_contact_icon);
        ImageView message = (ImageView) v.findViewById(R.id.search_result_message_contact_icon);
        View top = v.findViewById(R.id.search_result_contact_top_view);
        View swipeMenu = v.findViewById(R.id.search_result_menu);

        ContactEntity c = r.contact;
        SupadupaColors theme = colorsModel.getInstalled();
        name.setTextColor(theme.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        number.setTextColor(theme.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
        // Both the name and the number are highlighted, so a query typed as digits is marked in
        // the number.
        ThemeHelper.highlightMatches(query, name, c.getDisplayName(), colorsModel);
        ThemeHelper.highlightMatches(query, number, c.getPhoneNumber(), colorsModel);

        ((SwipeActionsLayout) v).setSwipeLocked(false);

        final int accentColor = theme.getColor(SupadupaColors.ID.ACCENT);
        final int iconColor = theme.getColor(SupadupaColors.ID.ICON_NORMAL);
        swipeMenu.setBackgroundColor(accentColor);

        CommonUtils.setContactIcon(c, icon);

        Context context = this.getContext();
        // The existing drawables are tinted with the normal icon colour and then replaced by
        // freshly loaded theme-tinted icons; the second pair is what the row shows.
        call.setImageDrawable(ThemeHelper.tintDrawable(call.getDrawable(), iconColor));
        message.setImageDrawable(ThemeHelper.tintDrawable(message.getDrawable(), iconColor));

        call.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_call_black_24dp, theme));
        message.setImageDrawable(ThemeHelper.loadTintedDrawable(context, R.drawable.ic_chat_black_24dp, theme));

        top.setOnClickListener(clicked -> onContactRowClicked(r, clicked));
        call.setOnClickListener(clicked -> onContactCallClicked(r, clicked));
        message.setOnClickListener(clicked -> onContactMessageClicked(r, clicked));
    }

    public void dispatchContactRowClick(SearchResult s, View v) { onContactRowClicked(s, v); }

    private void onContactRowClicked(SearchResult s, View v) {
        listener.onResultClicked(s);
    }

    /**
     * This static form takes the group explicitly and reaches the same handler as the row's call
     * icon.
     */
    public static void dispatchContactCallClick(SearchGroupView g, SearchResult s, View v) { g.onContactCallClicked(s, v); }

    private void onContactCallClicked(SearchResult s, View v) {
        listener.onResultChanged(R.id.search_result_call_contact_icon, s);
    }

    public static void dispatchContactMessageClick(SearchGroupView g, SearchResult s, View v) { g.onContactMessageClicked(s, v); }

    private void onContactMessageClicked(SearchResult s, View v) {
        listener.onResultChanged(R.id.search_result_message_contact_icon, s);
    }
    //endregion

    //region Suggestion Search
    private void bindSuggestionResult(SearchResult r, View v) {
        TextView suggestion = (TextView) v.findViewById(R.id.search_result_suggestion_data);
        ImageView icon = (ImageView) v.findViewById(R.id.search_result_suggestion_icon);
        ImageView arrow = (ImageView) v.findViewById(R.id.search_result_suggestion_arrow_top);

        SuggestionEntity s = r.suggestion;
        int iconColor = colorsModel.getInstalled().getColor(SupadupaColors.ID.ICON_NORMAL);
        // Suggestion rows keep their layout drawables but recolour them with the normal icon
        // colour.
        icon.setImageDrawable(ThemeHelper.tintDrawable(icon.getDrawable(), iconColor));
        arrow.setImageDrawable(ThemeHelper.tintDrawable(arrow.getDrawable(), iconColor));
        suggestion.setTextColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));

        // The suggestion text comes from the result's suggestion entity and has the query
        // highlighted.
        ThemeHelper.highlightMatches(query, suggestion, s.getData(), colorsModel);

        v.setOnClickListener(clicked -> onSuggestionClicked(r, clicked));
    }

    public static void dispatchSuggestionClick(SearchGroupView g, SearchResult s, View v) { g.onSuggestionClicked(s, v); }

    private void onSuggestionClicked(SearchResult s, View v) {
        listener.onResultClicked(s);
    }
    //endregion

    public void setListener(SearchResultListener listener) {
        // Handlers read this field when a tap happens, so a new listener also applies to rows
        // already shown.
        this.listener = listener;
    }
}
