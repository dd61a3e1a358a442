/*
 * Search bar that stays compact until the input is touched or clicked, then opens the full search.
 * openFullSearchIfNeeded empties the text, hides the keyboard, animates the side margins to 0 and
 * the height to actionBarSize, and slides the search icon out. 100 ms after that animation ends it
 * calls enterSearch on the launcher's SearchContainer. onSearchOpened hides the bar, and
 * onSearchClosed reverses the steps back to contentPadding margins and searchHeight. Text changes
 * go to a SearchListener as onQueryChanged or onQueryCleared, and while inAllApps is set, typing
 * into an empty input swaps the search icon for a clear icon. Colours come from the injected
 * ColorsModel at construction and again on each StickyColorsEvent.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.widget.listener.EndAnimationListener;
import com.eldalix.dragworkspace.widget.listener.StartAnimationListener;

import javax.inject.Inject;

import unnamed.BusRegistrar;
import unnamed.CommonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StickyColorsEvent;
import unnamed.SupadupaLauncher;
import unnamed.ThemeHelper;
import unnamed.UiUtils;
import unnamed.ViewAnimations;

import org.greenrobot.eventbus.Subscribe;

public final class DummySearchView extends AbstractSearchInput {
   /**
    * Holder whose getTAG returns the same TAG as getLogTag; the log calls in this class go through
    * it.
    */
   public static final DummySearchView.Companion Companion = new DummySearchView.Companion((DefaultConstructorMarker)null);
   private static final String TAG = DummySearchView.class.getSimpleName();
   /**
    * Receiver of query changes; it stays null until setListener is called, and while it is null
    * the TextWatcher sends nothing.
    */
   private SearchListener listener;
   /**
    * Set from outside through setInAllApps and cleared by onAllAppsClosed; while true, the first
    * text typed into an empty input swaps the search icon for the clear icon.
    */
   private boolean inAllApps;
   /**
    * True from the start of the open animation until its end action runs; while it is set,
    * openFullSearchIfNeeded returns true without starting a second open, for example when a click
    * follows the touch-down that began it.
    */
   private boolean searchOpening;
   private boolean inputBlocked;

   @Override
   public boolean isInAllApps() {
      return this.inAllApps;
   }

   /**
    * The progress value is ignored; on every progress step the input loses focus and the keyboard
    * is hidden, so no keyboard stays up during the transition.
    */
   @Override
   public void onTransitionProgress(float percent) {
      EditText input = this.searchInput;
      // Every field read in this class is paired with a check like this: reading a view before
      // ButterKnife.bind has filled it, or after unbind, throws an uninitialized-property
      // exception.
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      input.clearFocus();
      input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      CommonUtils.hideKeyboard(input);
   }

   public final boolean getInAllApps() {
      return this.inAllApps;
   }

   public final void setInAllApps(boolean inAllApps) {
      this.inAllApps = inAllApps;
   }

   public final void setListener(SearchListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.listener = listener;
   }

   public final boolean getSearchOpening() {
      return this.searchOpening;
   }

   public final void setSearchOpening(boolean searchOpening) {
      this.searchOpening = searchOpening;
   }

   /**
    * Returns true if an open is already running or one is started here. Returns false, changing
    * nothing, when the launcher reports all apps as visible. For example, a touch-down while all
    * apps are visible leaves the text and icons alone, while the same touch on the home screen
    * sets searchOpening, starts both animations and returns true.
    */
   private final boolean openFullSearchIfNeeded() {
      Log.d(Companion.getTAG(), "openFullSearchIfNeeded");
      boolean opened;
      if(this.searchOpening) {
         opened = true;
      } else {
         SupadupaLauncher currentLauncher = this.launcher;
         if(this.launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("launcher");
         }

         if(!currentLauncher.isAllAppsVisible()) {
            this.searchOpening = true;
            EditText input = this.searchInput;
            if(this.searchInput == null) {
               Intrinsics.throwUninitializedPropertyAccessException("searchInput");
            }

            // Setting the text fires the TextWatcher, so a set listener gets onQueryCleared before
            // the animation starts.
            input.setText("");
            input = this.searchInput;
            if(this.searchInput == null) {
               Intrinsics.throwUninitializedPropertyAccessException("searchInput");
            }

            CommonUtils.hideKeyboard(input);
            // The end action runs only once the margin and height animation finishes, and it waits
            // a further 100 ms before enterSearch.
            ViewAnimations.animate(this).leftMargin(0).rightMargin(0).height(this.actionBarSize).interpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
               public final void run() {
                  SearchContainer container = DummySearchView.this.getLauncher().getSearchContainer();
                  if(container != null) {
                     container.postDelayed(new Runnable() {
                        public void run() {
                           // The container is looked up again because it may be gone after the 100
                           // ms delay; in that case enterSearch is skipped.
                           SearchContainer searchContainer = DummySearchView.this.getLauncher().getSearchContainer();
                           if(searchContainer != null) {
                              searchContainer.enterSearch();
                           }

                        }
                     }, 100L);
                  }

                  // The flag is reset in the end action rather than after start(), so the guard
                  // covers the whole animation; it is reset even when no container was found.
                  DummySearchView.this.setSearchOpening(false);
               }
            }).start();
            // setAnimationListener replaces the listener set by any earlier open, so repeated
            // opens do not stack listeners.
            this.slideOutToRight.setAnimationListener(new SlideOutEndListener());
            ImageView icon = this.iconSearch;
            if(this.iconSearch == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
            }

            icon.startAnimation(this.slideOutToRight);
            opened = true;
         } else {
            opened = false;
         }
      }

      return opened;
   }

   /**
    * Counterpart of onSearchClosed, which makes the bar visible again.
    */
   public final void onSearchOpened() {
      Log.d(Companion.getTAG(), "onSearchOpened");
      // The bar takes no layout space while the full search is shown.
      this.setVisibility(View.GONE);
   }

   /**
    * Restores the compact state that openFullSearchIfNeeded left: empty text, clear icon gone,
    * search icon visible with the hint, the search icon sliding back in, and margins and height
    * animated back to contentPadding and searchHeight on an accelerating curve.
    */
   public final void onSearchClosed() {
      this.setVisibility(View.VISIBLE);
      Log.d(Companion.getTAG(), "onSearchClosed");
      ImageView icon = this.iconClear;
      if(this.iconClear == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconClear");
      }

      // Icon animations are stopped first, so the visibilities set below are not drawn through a
      // slide that is still running.
      icon.clearAnimation();
      icon = this.iconSearch;
      if(this.iconSearch == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
      }

      icon.clearAnimation();
      this.setVisibility(View.VISIBLE);
      EditText input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      // Setting the text here also sends onQueryCleared to a set listener.
      input.setText("");
      icon = this.iconClear;
      if(this.iconClear == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconClear");
      }

      icon.setVisibility(View.GONE);
      icon = this.iconSearch;
      if(this.iconSearch == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
      }

      icon.setVisibility(View.VISIBLE);
      input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      input.setHint(R.string.all_apps_search_bar_hint);
      icon = this.iconSearch;
      if(this.iconSearch == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
      }

      icon.startAnimation(this.slideInFromRight);
      ViewAnimations.animate(this).leftMargin(this.contentPadding).rightMargin(this.contentPadding).height(this.searchHeight).interpolator(new AccelerateInterpolator()).start();
   }

   /**
    * Resets the bar for the home screen without any animation. It turns inAllApps off, empties the
    * text (which sends onQueryCleared to a set listener), hides the keyboard, hides the clear
    * icon, and brings back the search icon and the hint.
    */
   public final void onAllAppsClosed() {
      Log.d(Companion.getTAG(), "onAllAppsClosed");
      this.inAllApps = false;
      EditText input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      input.setText("");
      // The constructor makes the bar focusable in touch mode, so this request moves focus off the
      // input before the keyboard is hidden.
      this.requestFocus();
      input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      CommonUtils.hideKeyboard(input);
      ImageView icon = this.iconClear;
      if(this.iconClear == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconClear");
      }

      icon.setVisibility(View.GONE);
      icon = this.iconSearch;
      if(this.iconSearch == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
      }

      icon.setVisibility(View.VISIBLE);
      EditText hintInput = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      hintInput.setHint(R.string.all_apps_search_bar_hint);
   }

   public final void blockInput() {
      this.inputBlocked = true;
   }

   public final void unblockInput() {
      this.inputBlocked = false;
   }

    public final int getActionBarSize() {
        return actionBarSize;
    }

    public final void setActionBarSize(int actionBarSize) {
        this.actionBarSize = actionBarSize;
    }

    /**
     * Mask 6 sets both bits, so 6 & 2 and 6 & 4 are non-zero, attrs becomes null and defStyleAttr
     * becomes 0.
     */
    public DummySearchView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   /**
    * Mask 4 sets only the style bit, so attrs is kept and defStyleAttr becomes 0.
    */
   public DummySearchView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   /**
    * Filled by the component injection in the constructor; getLauncher throws if it is read before
    * that.
    */
   @Inject
   public SupadupaLauncher launcher;
   /**
    * Source of the installed colour set that applyThemeColors reads.
    */
   @Inject
   public ColorsModel model;

   public final SupadupaLauncher getLauncher() {
      SupadupaLauncher currentLauncher = this.launcher;
      if(this.launcher == null) {
         Intrinsics.throwUninitializedPropertyAccessException("launcher");
      }

      return currentLauncher;
   }

   public final void setLauncher(SupadupaLauncher launcher) {
      Intrinsics.checkParameterIsNotNull(launcher, "<set-?>");
      this.launcher = launcher;
   }

   /**
    * Each StickyColorsEvent re-applies the installed colours; nothing from the event itself is
    * read.
    */
   @Subscribe
   public final void onEvent(StickyColorsEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      this.applyThemeColors();
   }

   /**
    * Undoes the BusRegistrar.register call at the end of the constructor.
    */
   @Override
   public void release() {
      BusRegistrar.unregister(this);
   }

   /**
    * Reads the installed colour set once and applies HINT to the hint, PRIMARY_TEXT_DARK to the
    * text and SEARCH_BAR_COLOR to the background, then loads tinted clear and search icons. This
    * needs both injection and view binding to have run.
    */
   private final void applyThemeColors() {
      ColorsModel colorsModel = this.model;
      if(this.model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("model");
      }

      SupadupaColors installedColors = colorsModel.getInstalled();
      EditText input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      input.setHintTextColor(installedColors.getColor(SupadupaColors.ID.HINT));
      input = this.searchInput;
      if(this.searchInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchInput");
      }

      input.setTextColor(installedColors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK));
      this.setBackgroundColor(installedColors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR));
      Drawable clearDrawable = ThemeHelper.loadTintedDrawable(this.getContext(), R.drawable.ic_clear_black_24dp, installedColors);
      Drawable searchDrawable = ThemeHelper.loadTintedDrawable(this.getContext(), R.drawable.ic_search_black_24dp, installedColors);
      ImageView icon = this.iconClear;
      if(this.iconClear == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconClear");
      }

      icon.setImageDrawable(clearDrawable);
      icon = this.iconSearch;
      if(this.iconSearch == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
      }

      icon.setImageDrawable(searchDrawable);
   }

   // Bits 2 and 4 of the mask select the default attrs and style values
   public DummySearchView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

    public final ColorsModel getModel() {
        ColorsModel colorsModel = model;
        if(model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        return colorsModel;
    }

    public final void setModel(ColorsModel model) {
        Intrinsics.checkParameterIsNotNull(model, "<set-?>");
        this.model = model;
    }


    /**
     * Filled by ButterKnife.bind in the constructor through DummySearchView_ViewBinding; unbind
     * sets these three fields back to null, after which their getters throw.
     */
    @BindView(R.id.search_input)
    public EditText searchInput;
    @BindView(R.id.search_icon)
    public ImageView iconSearch;
    @BindView(R.id.clear_icon)
    public ImageView iconClear;
    /**
     * Compact margin and height, read from dimension resources in the constructor; onSearchClosed
     * animates back to them.
     */
    private int contentPadding;
    private int searchHeight;
    /**
     * Height the bar animates to when opening; the constructor sets it from
     * UiUtils.getActionBarSize.
     */
    private int actionBarSize;
    /**
     * Loaded once in the constructor. The top and bottom pairs get their listeners there, and
     * slideOutToRight gets its listener in openFullSearchIfNeeded.
     */
    private final Animation slideInFromRight;
    private final Animation slideOutToRight;
    private final Animation slideInFromTop;
    private final Animation slideOutToTop;
    private final Animation slideInFromBottom;
    private final Animation slideOutToBottom;

    /**
     * These static accessors let the anonymous listeners reach private state.
     */
    public static final Animation getSlideOutToBottom(DummySearchView view) {
        return view.slideOutToBottom;
    }

    public static final Animation getSlideInFromTop(DummySearchView view) {
        return view.slideInFromTop;
    }

    public static final SearchListener getListener(DummySearchView view) {
        return view.listener;
    }

    public static final boolean openFullSearch(DummySearchView view) {
        return view.openFullSearchIfNeeded();
    }

    public static final String getLogTag() {
        return TAG;
    }

    public final EditText getSearchInput() {
        EditText input = searchInput;
        if(searchInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchInput");
        }

        return input;
    }

    public final void setSearchInput(EditText searchInput) {
        Intrinsics.checkParameterIsNotNull(searchInput, "<set-?>");
        this.searchInput = searchInput;
    }

    public final ImageView getIconSearch() {
        ImageView icon = iconSearch;
        if(iconSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconSearch");
        }

        return icon;
    }

    public final void setIconSearch(ImageView iconSearch) {
        Intrinsics.checkParameterIsNotNull(iconSearch, "<set-?>");
        this.iconSearch = iconSearch;
    }

    public final ImageView getIconClear() {
        ImageView icon = iconClear;
        if(iconClear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconClear");
        }

        return icon;
    }

    public final void setIconClear(ImageView iconClear) {
        Intrinsics.checkParameterIsNotNull(iconClear, "<set-?>");
        this.iconClear = iconClear;
    }

    public final int getContentPadding() {
        return contentPadding;
    }

    public final void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public final int getSearchHeight() {
        return searchHeight;
    }

    public final void setSearchHeight(int searchHeight) {
        this.searchHeight = searchHeight;
    }

    /**
     * The steps run in a required order: the layout is inflated before ButterKnife.bind so the
     * bound ids exist, and injection runs before applyThemeColors, which reads model.
     */
    public DummySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_dummy_search, this);
        ButterKnife.bind(this);
        SupadupaApplication.getComponent().inject(this);
        setActionBarSize(UiUtils.getActionBarSize(this.getContext()));
        // Making the bar focusable is what lets onAllAppsClosed pull focus away from the input
        // with requestFocus.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        Animation loadedAnimation = AnimationUtils.loadAnimation(context, R.anim.search_slide_in_from_right);
        Intrinsics.checkExpressionValueIsNotNull(loadedAnimation, "AnimationUtils.loadAnima…arch_slide_in_from_right)");
        this.slideInFromRight = loadedAnimation;
        loadedAnimation = AnimationUtils.loadAnimation(context, R.anim.search_slide_out_to_right);
        Intrinsics.checkExpressionValueIsNotNull(loadedAnimation, "AnimationUtils.loadAnima…earch_slide_out_to_right)");
        this.slideOutToRight = loadedAnimation;
        loadedAnimation = AnimationUtils.loadAnimation(context, R.anim.search_slide_in_from_top);
        Intrinsics.checkExpressionValueIsNotNull(loadedAnimation, "AnimationUtils.loadAnima…search_slide_in_from_top)");
        this.slideInFromTop = loadedAnimation;
        loadedAnimation = AnimationUtils.loadAnimation(context, R.anim.search_slide_out_to_top);
        Intrinsics.checkExpressionValueIsNotNull(loadedAnimation, "AnimationUtils.loadAnima….search_slide_out_to_top)");
        this.slideOutToTop = loadedAnimation;
        loadedAnimation = AnimationUtils.loadAnimation(context, R.anim.search_slide_in_from_bottom);
        Intrinsics.checkExpressionValueIsNotNull(loadedAnimation, "AnimationUtils.loadAnima…rch_slide_in_from_bottom)");
        this.slideInFromBottom = loadedAnimation;
        loadedAnimation = AnimationUtils.loadAnimation(context, R.anim.search_slide_out_to_bottom);
        Intrinsics.checkExpressionValueIsNotNull(loadedAnimation, "AnimationUtils.loadAnima…arch_slide_out_to_bottom)");
        this.slideOutToBottom = loadedAnimation;
        this.contentPadding = this.getResources().getDimensionPixelSize(R.dimen.content_padding);
        this.searchHeight = this.getResources().getDimensionPixelSize(R.dimen.search_height);
        // Each icon turns VISIBLE when its slide-in starts and GONE when its slide-out ends, so it
        // is visible for the whole of both slides.
        this.slideInFromTop.setAnimationListener(new StartAnimationListener() {
           public void onAnimationStart(Animation animation) {
              Intrinsics.checkParameterIsNotNull(animation, "animation");
              DummySearchView.this.getIconSearch().setVisibility(View.VISIBLE);
           }
        });
        this.slideOutToTop.setAnimationListener(new EndAnimationListener() {
           public void onAnimationEnd(Animation animation) {
              Intrinsics.checkParameterIsNotNull(animation, "animation");
              DummySearchView.this.getIconSearch().setVisibility(View.GONE);
           }
        });
        this.slideInFromBottom.setAnimationListener(new StartAnimationListener() {
           public void onAnimationStart(Animation animation) {
              Intrinsics.checkParameterIsNotNull(animation, "animation");
              DummySearchView.this.getIconClear().setVisibility(View.VISIBLE);
           }
        });
        this.slideOutToBottom.setAnimationListener(new EndAnimationListener() {
           public void onAnimationEnd(Animation animation) {
              Intrinsics.checkParameterIsNotNull(animation, "animation");
              DummySearchView.this.getIconClear().setVisibility(View.GONE);
           }
        });
        ImageView clearIcon = this.iconClear;
        if(this.iconClear == null) {
           Intrinsics.throwUninitializedPropertyAccessException("iconClear");
        }

        // A tap on the clear icon empties the text (a set listener gets onQueryCleared), hides the
        // keyboard, slides the clear icon out to the bottom and the search icon in from the top,
        // and restores the hint.
        clearIcon.setOnClickListener(new OnClickListener() {
           public final void onClick(View it) {
              DummySearchView.this.getSearchInput().setText("");
              CommonUtils.hideKeyboard(DummySearchView.this.getSearchInput());
              DummySearchView.this.getIconClear().startAnimation(DummySearchView.getSlideOutToBottom(DummySearchView.this));
              DummySearchView.this.getIconSearch().startAnimation(DummySearchView.getSlideInFromTop(DummySearchView.this));
              DummySearchView.this.getSearchInput().setHint(R.string.all_apps_search_bar_hint);
           }
        });
        EditText input = this.searchInput;
        if(this.searchInput == null) {
           Intrinsics.throwUninitializedPropertyAccessException("searchInput");
        }

        input.addTextChangedListener(new TextWatcher() {
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              Intrinsics.checkParameterIsNotNull(s, "s");
           }

           // An empty query goes to onQueryCleared and any other text to onQueryChanged; with no
           // listener set nothing is sent, and the icon swap below is skipped as well.
           public void onTextChanged(CharSequence s, int start, int before, int count) {
              Intrinsics.checkParameterIsNotNull(s, "s");
              if(DummySearchView.getListener(DummySearchView.this) != null) {
                 String query = s.toString();
                 if(query.length() == 0) {
                    SearchListener currentListener = DummySearchView.getListener(DummySearchView.this);
                    if(currentListener != null) {
                       currentListener.onQueryCleared();
                    }
                 } else {
                    SearchListener currentListener = DummySearchView.getListener(DummySearchView.this);
                    if(currentListener != null) {
                       currentListener.onQueryChanged(query);
                    }
                    // The first letter of the drawer's filter swaps the search icon for the clear icon.
                    if(DummySearchView.this.inAllApps && query.length() - count + before == 0) {
                       // query.length() - count + before is the length before this change. Typing
                       // 'a' into an empty box gives 1 - 1 + 0 = 0, so the icons swap. A second
                       // letter gives 2 - 1 + 0 = 1, and replacing 'a' with 'b' gives 1 - 1 + 1 =
                       // 1, so neither of these swaps them.
                       DummySearchView.this.getIconClear().startAnimation(DummySearchView.this.slideInFromBottom);
                       DummySearchView.this.getIconSearch().startAnimation(DummySearchView.this.slideOutToTop);
                    }
                 }

              }
           }

           public void afterTextChanged(Editable s) {
              Intrinsics.checkParameterIsNotNull(s, "s");
           }
        });
        input = this.searchInput;
        if(this.searchInput == null) {
           Intrinsics.throwUninitializedPropertyAccessException("searchInput");
        }

        input.setOnTouchListener(new OnTouchListener() {
           public final boolean onTouch(View v, MotionEvent event) {
              // The open starts on first contact rather than on release.
              if(event.getAction() == MotionEvent.ACTION_DOWN) {
                 DummySearchView.this.openFullSearchIfNeeded();
              }

              // Returning false passes the event on to the EditText's own handling, so focus,
              // cursor placement and the click listener below still run.
              return false;
           }
        });
        input = this.searchInput;
        if(this.searchInput == null) {
           Intrinsics.throwUninitializedPropertyAccessException("searchInput");
        }

        // A click opens too; if an open begun by the touch-down is still running, searchOpening
        // makes this call return true without repeating it.
        input.setOnClickListener(new OnClickListener() {
           public final void onClick(View it) {
              DummySearchView.this.openFullSearchIfNeeded();
           }
        });
        input = this.searchInput;
        if(this.searchInput == null) {
           Intrinsics.throwUninitializedPropertyAccessException("searchInput");
        }

        if(input != null) {
           this.applyThemeColors();
        }

        // Paired with the unregister call in release().
        BusRegistrar.register(this);
    }



    /**
     * Called from the TextWatcher on every text change, including the setText("") calls made
     * inside this class.
     */
    public static interface SearchListener {
        void onQueryCleared();

        void onQueryChanged(String query);
    }

   public static final class Companion {
      public final String getTAG() {
         return DummySearchView.getLogTag();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
    }
}
