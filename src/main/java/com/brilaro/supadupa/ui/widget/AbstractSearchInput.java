/*
 * A base class for search bars that slide with scrolled results. Each bar owns a
 * SearchSlideController and is both the controller's view and its callback. Scroll deltas go in
 * through onResultsScrolled and the top inset through setInsets. The controller answers through
 * onSlide, which moves the bar via setDummyTranslation, and asks canSlide, which is true exactly
 * when the bar is not in the app drawer. onDetach releases the controller before the subclass's
 * own release hook.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.SearchSlideController;

/**
 * Base of the search bars. It drives a SearchSlideController with itself as the callback: the bar
 * follows the scrolled results and slides back to its place once scrolling stops.
 */
public abstract class AbstractSearchInput extends FrameLayout implements SearchSlideController.SearchSlideCallback {

    private final SearchSlideController slideController;

    public AbstractSearchInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is passed twice because the bar is both the view the controller moves and the
        // callback it reports to.
        slideController = new SearchSlideController(this, this);
    }

    /**
     * The base returns false, so canSearch and canSlide are true unless a subclass overrides this.
     */
    public boolean isInAllApps() {
        return false;
    }

    public void onTransitionProgress(float percent) {
    }

    /**
     * Frees what the bar holds; called from onDetach.
     */
    public void release() {
    }

    /**
     * Subclasses may override this to move something other than the bar itself.
     */
    public void setDummyTranslation(float translation) {
        setTranslationX(translation);
    }

    /**
     * A bar can search (and slide) while the app drawer is not shown.
     */
    public boolean canSearch() {
        return !isInAllApps();
    }

    public void onResultsScrolled(int dy, int scrollY) {
        slideController.onScroll(dy, scrollY);
    }

    /**
     * The bar's resting place is just below the top inset.
     */
    public void setInsets(Rect insets) {
        slideController.updateTargetFromRect(insets);
    }

    public void onDetach() {
        slideController.release();
        // The subclass hook runs after the controller is released.
        release();
    }

    @Override
    public void onSlide(float newY) {
        // The slide position goes through setDummyTranslation, so overriding that method changes
        // how sliding is shown.
        setDummyTranslation(newY);
    }

    @Override
    public boolean canSlide() {
        return canSearch();
    }
}
