package com.brilaro.supadupa.entity.data.search.suggestion.google;

import java.util.List;

import unnamed.sx;
import unnamed.tg;

/*
* Entities for api responses
* */
@tg(a = "toplevel")
public class GoogleSuggestionsResponseEntity {

    /**
     * Each element wraps one SuggestionEntity; read it through its suggestion field.
     */
    @sx(b = true)
    public List<CompleteSuggestionEntity> completeSuggestions;

}
