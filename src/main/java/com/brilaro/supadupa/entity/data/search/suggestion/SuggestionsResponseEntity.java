package com.brilaro.supadupa.entity.data.search.suggestion;

import java.util.List;

/*
* Entities for api responses
* */
public class SuggestionsResponseEntity {

    /**
     * Stays null until assigned.
     */
    public List<SuggestionEntity> suggestions;

}
