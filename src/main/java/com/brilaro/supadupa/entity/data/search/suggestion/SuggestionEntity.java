package com.brilaro.supadupa.entity.data.search.suggestion;

import unnamed.ss;
import unnamed.tg;

@tg(a = "suggestion")
public class SuggestionEntity {

    public SuggestionEntity() {
    }

    @ss(a = "data")
    private String data;
    private boolean old = false;

    /**
     * Only this constructor sets old to true. The no-argument one leaves it false.
     */
    public SuggestionEntity(String data) {
        this.data = data;
        this.old = true;
    }

    public boolean isOld() {
        return old;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Compares data only and ignores old. Throws NullPointerException if this entry's data is
     * null.
     */
    @Override
    public boolean equals(Object obj) {

        if(obj instanceof SuggestionEntity)
        {
            SuggestionEntity compared = (SuggestionEntity) obj;
            return this.data.equals(compared.data);
        }

        return false;
    }
}
