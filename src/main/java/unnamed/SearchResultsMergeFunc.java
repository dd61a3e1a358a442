/*
 * Holds the presenter given to create and passes each zipped array unchanged to its
 * mergeSearchResults. The private constructor leaves create as the only way to build one.
 */
package unnamed;

import rx.functions.FuncN;

/**
 * Adapts SearchPresenter.mergeSearchResults to FuncN, so per-contact SMS containers become one
 * container.
 */
final class SearchResultsMergeFunc implements FuncN {
    private final SearchPresenter presenter;

    private SearchResultsMergeFunc(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static FuncN create(SearchPresenter presenter) {
        return new SearchResultsMergeFunc(presenter);
    }

    @Override
    public Object call(Object[] containers) {
        return presenter.mergeSearchResults(containers);
    }
}
