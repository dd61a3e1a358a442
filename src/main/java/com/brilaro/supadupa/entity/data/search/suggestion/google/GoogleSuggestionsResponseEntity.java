/*
 * Root of an XML response whose toplevel element holds CompleteSuggestion children directly, since
 * the inline list has no wrapping element of its own.
 */
package com.brilaro.supadupa.entity.data.search.suggestion.google;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
* Entities for api responses
* */
@Root(name = "toplevel")
public class GoogleSuggestionsResponseEntity {

    @ElementList(inline = true)
    public List<CompleteSuggestionEntity> completeSuggestions;

}
