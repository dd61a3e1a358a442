/*
 * Click listener that forwards a click to SearchGroupView.dispatchContactCallClick, together with
 * the group view and search result captured at creation. The constructor is private, so instances
 * come only from create. Each instance keeps both references for as long as it is attached.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.ui.widget.SearchGroupView;

        /**
         * Used to invoke {@link SearchGroupView#dispatchContactCallClick(SearchGroupView, SearchResult, View)}.
         */
        public final class SearchGroupCallClickListener implements View.OnClickListener {
            private final SearchGroupView groupView;
            private final SearchResult result;

            private SearchGroupCallClickListener(SearchGroupView groupView, SearchResult result) {
                this.groupView = groupView;
                this.result = result;
            }

            @Override
            public void onClick(View view) {
                // The clicked view is passed along as the third argument.
                SearchGroupView.dispatchContactCallClick(groupView, result, view);
            }

            /** Returns a listener that passes clicks on to the given view and result. */
            public static View.OnClickListener create(SearchGroupView receiver, SearchResult element) {
                return new SearchGroupCallClickListener(receiver, element);
            }
        }
