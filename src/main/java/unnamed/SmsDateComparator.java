/*
 * Singleton comparator that delegates to SearchPresenter.compareSmsDate, sorting SMS results
 * newest first. Both arguments must be search results carrying a message date.
 */
package unnamed;

import com.brilaro.supadupa.entity.view.search.SearchResult;

import java.util.Comparator;

final class SmsDateComparator implements Comparator {
    private static final SmsDateComparator INSTANCE = new SmsDateComparator();

    private SmsDateComparator() {
    }

    public static Comparator instance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        return SearchPresenter.compareSmsDate((SearchResult) first, (SearchResult) second);
    }
}
