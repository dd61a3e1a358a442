/*
 * Horizontal overview panel holding wallpaper, widget, theme and info buttons, with a background
 * that follows the installed PRIMARY colour. The constructor sets the padding, works out a target
 * height and passes it to a posted runnable; updatePanelHeight applies a height through the layout
 * params. Colour changes arrive as StickyColorsEvent, with BusRegistrar registration tied to
 * construction and to window attach and detach. On the first onOpened, a TapTargetView tutorial
 * points at the theme button, and OverviewPanelThemeListener handles its taps.
 */
package com.brilaro.supadupa.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.util.OverviewView;
import com.eldalix.dragworkspace.util.Utilities;

import javax.inject.Inject;

import unnamed.BusRegistrar;
import unnamed.OverviewPanelRunnable;
import unnamed.SettingsPrefs;
import unnamed.StickyColorsEvent;

import org.greenrobot.eventbus.Subscribe;

public class OverviewPanelContainer extends OverviewView {
    @BindView(R.id.wallpaper_button)
    View wallpaper;
    @BindView(R.id.widget_button)
    View widget;
    @BindView(R.id.theme_button)
    View theme;
    @BindView(R.id.info_button)
    View info;
    /**
     * Both injected fields are set only when applyTheme runs, so onOpened depends on
     * onFinishInflate or a colour event having called it first.
     */
    @Inject
    public ColorsModel model;
    @Inject
    public SettingsPrefs tutorialPrefs;

    public OverviewPanelContainer(Context context) {
        this(context, null, 0);
    }

    public OverviewPanelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverviewPanelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BusRegistrar.register(this);

        setOrientation(LinearLayout.HORIZONTAL);

        // Example: with a 16 px margin and a 48 px navigation bar, bottomHeight is 64, so the
        // padding is 16 left and right, 32 at the top and 64 at the bottom.
        int margin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int bottomHeight = Utilities.getNavBarHeight(getContext()) + margin;
        setPadding(margin, margin*2, margin, bottomHeight);

        // At a density of 2, 120 dp is 240 px, so with the example above the posted height is 240
        // + 64 = 304 px.
        int height =  (int) Utilities.pxFromDp(120, getResources().getDisplayMetrics());
        height += bottomHeight;

        // The height is posted rather than applied here, because getLayoutParams is null until the
        // view has a parent, and setPanelHeight writes into those params.
        post(OverviewPanelRunnable.create(this, height));
    }

    /**
     * Precondition: the view already has layout params; otherwise lp.height throws.
     */
    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        applyTheme();
    }

    @Subscribe
    public void onEvent(StickyColorsEvent event) {
        applyTheme();
    }

    private void applyTheme() {
        // Injection is repeated on every call, so model is set before it is read, even on the
        // first pass from onFinishInflate.
        SupadupaApplication.getComponent().inject(this);
        setBackgroundColor(model.getInstalled().getColor(SupadupaColors.ID.PRIMARY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again here, so a panel detached and attached again still gets colour events.
        BusRegistrar.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BusRegistrar.unregister(this);
    }

    public void unregisterEvents() {
        BusRegistrar.unregister(this);
    }

    @Override
    public void onOpened() {
        // The flag is set before the tutorial is shown, so later onOpened calls skip it even if
        // this one is dismissed without a tap.
        if (!tutorialPrefs.isLegacyFolder()) {
            tutorialPrefs.setLegacyFolder(true);
            // The cast requires the view's context to be an Activity.
            TapTargetView.showFor((Activity) getContext(),
                    TapTarget.forView(theme, getResources().getString(R.string.settings),
                            getResources().getString(R.string.tut_icon_packs_colors_description))
                            .outerCircleColor(R.color.tut_outer_circle_color)
                            .targetCircleColor(R.color.tut_inner_circle_color)
                            .textColor(R.color.primaryTextDark)
                            .tintTarget(false)
                            .drawShadow(false)
                            .cancelable(true)
                            .dimColor(android.R.color.transparent),
                    new OverviewPanelThemeListener(this));
        }
    }

    public static void updatePanelHeight(OverviewPanelContainer container, int height) {
        container.setPanelHeight(height);
    }
}
