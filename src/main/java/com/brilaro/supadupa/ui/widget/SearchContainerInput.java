/*
 * A search input whose canSearch is always true and which ignores dummy translation requests; each
 * of its constructors ends in the three-argument AbstractSearchInput constructor.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchContainerInput extends AbstractSearchInput {

    public SearchContainerInput(Context context) {
        this(context, null, 0);
    }

    public SearchContainerInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchContainerInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Leaves the view unchanged for any translation value.
     */
    @Override
    public void setDummyTranslation(float translation) {

    }

    @Override
    public boolean canSearch() {
        return true;
    }
}
