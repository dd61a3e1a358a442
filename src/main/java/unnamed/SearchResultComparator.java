package unnamed;

import com.brilaro.supadupa.entity.view.search.SearchResult;

import java.util.Comparator;

final class SearchResultComparator implements Comparator<SearchResult> {

	private final static SearchResultComparator instance = new SearchResultComparator();

	private SearchResultComparator() {
	}

	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	public static Comparator<SearchResult> getInstance() {
		return instance;
	}

	@Override
	public int compare(SearchResult lhs, SearchResult rhs) {


		String a = lhs.getResult();
		String b = rhs.getResult();

		// Case-sensitive natural String order. A null result throws NullPointerException.
		return a.compareTo(b);
	}
}
