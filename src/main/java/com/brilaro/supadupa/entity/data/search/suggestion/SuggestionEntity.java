/*
 * A search suggestion mapped by Simple XML from a suggestion element, with its text in the data
 * attribute. Objects made through the no-argument constructor keep old false, while the String
 * constructor sets old to true. Equality compares data only.
 */
package com.brilaro.supadupa.entity.data.search.suggestion;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "suggestion")
public class SuggestionEntity {

    /**
     * Leaves data unset and old false.
     */
    public SuggestionEntity() {
    }

    @Attribute(name = "data")
    private String data;
    private boolean old = false;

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

    @Override
    public boolean equals(Object obj) {

        if(obj instanceof SuggestionEntity)
        {
            SuggestionEntity compared = (SuggestionEntity) obj;
            // Needs this.data to be non-null, or the call throws NullPointerException; a different
            // data string, or a non-SuggestionEntity argument, gives false.
            return this.data.equals(compared.data);
        }

        return false;
    }
}
