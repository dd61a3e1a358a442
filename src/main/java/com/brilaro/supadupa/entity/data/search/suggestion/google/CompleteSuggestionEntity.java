package com.brilaro.supadupa.entity.data.search.suggestion.google;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;

import unnamed.SubElement;
import unnamed.tg;

@tg(a = "CompleteSuggestion")
public class CompleteSuggestionEntity {

    /**
     * Holds the one nested suggestion for this wrapper.
     */
    @SubElement(name = "suggestion")
    public SuggestionEntity suggestion;

}
