/*
 * Supplies one page per icon pack: each fragment is built by
 * IconPackFragment.companion.newInstance from the pack at that position, and each title comes from
 * that pack's getTitle. The list is stored as given, so count, order and titles follow it, and a
 * null fm or iconPacks throws in the constructor.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the [ViewPager] that holds [IconPackFragment]'s.
 */
public final class IconPackPagerAdapter extends FragmentPagerAdapter {

  private final List<IconPack> iconPacks;

  public IconPackPagerAdapter(FragmentManager fm,
      List<? extends IconPack> iconPacks) {
    super(fm);
    Intrinsics.checkParameterIsNotNull(fm, "fm");
    Intrinsics.checkParameterIsNotNull(iconPacks, "iconPacks");
    this.iconPacks = (List<IconPack>) iconPacks;
  }

  @Override public Fragment getItem(int position) {
    return IconPackFragment.companion.newInstance(iconPacks.get(position));
  }

  @Override public int getCount() {
    return iconPacks.size();
  }

  @Override public CharSequence getPageTitle(int position) {
    return iconPacks.get(position).getTitle();
  }
}
