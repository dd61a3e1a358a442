/*
 * Stateless singleton Func1 that casts each response to a suggestions entity and returns its list
 * through SuggestionsRepository.toList. getSuggestions passes it to map.
 */
package unnamed;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;

import rx.functions.Func1;

final class SuggestionsToListFunc implements Func1 {
    private static final SuggestionsToListFunc INSTANCE = new SuggestionsToListFunc();

    private SuggestionsToListFunc() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object entity) {
        return SuggestionsRepository.toList((SuggestionsResponseEntity) entity);
    }
}
