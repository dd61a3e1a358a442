package unnamed;

/**
 * Adapts SearchPresenter.mergeSearchResults to ArrayFunc, so per-contact SMS containers become one
 * container.
 */
final class SearchResultsMergeFunc implements ArrayFunc {
    private final SearchPresenter presenter;

    private SearchResultsMergeFunc(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static ArrayFunc create(SearchPresenter presenter) {
        return new SearchResultsMergeFunc(presenter);
    }

    @Override
    public Object call(Object[] containers) {
        return presenter.mergeSearchResults(containers);
    }
}
