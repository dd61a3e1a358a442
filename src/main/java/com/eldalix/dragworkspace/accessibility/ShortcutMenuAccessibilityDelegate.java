/*
 * Gives the items of a deep shortcut popup one accessibility action, which adds that shortcut to
 * the workspace. performAction finds free space first and then shows the workspace. A callback
 * then stores the shortcut in the database, binds it to the launcher, closes the popup and
 * announces the result. The callback runs after the workspace transition, or at once when none is
 * scheduled.
 */
package com.eldalix.dragworkspace.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.R;
import com.eldalix.dragworkspace.entity.ItemInfo;
import com.eldalix.dragworkspace.entity.ShortcutInfo;
import com.eldalix.dragworkspace.model.LauncherModel;
import com.eldalix.dragworkspace.shortcuts.DeepShortcutView;

import java.util.ArrayList;

public class ShortcutMenuAccessibilityDelegate extends LauncherAccessibilityDelegate {

    public ShortcutMenuAccessibilityDelegate(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected void addActions(View host, AccessibilityNodeInfo info) {
        // Only the add-to-workspace action is offered, taken from the inherited mActions table,
        // whatever the host view is.
        info.addAction(mActions.get(ADD_TO_WORKSPACE));
    }

    @Override
    public boolean performAction(final View host, final ItemInfo item, int action) {
        // The stored shortcut comes from the enclosing DeepShortcutView, not from the item
        // argument. Any other action or parent returns false, leaving the action unhandled here.
        if (action == ADD_TO_WORKSPACE && host.getParent() instanceof DeepShortcutView) {
            final ShortcutInfo info = ((DeepShortcutView) host.getParent()).getFinalInfo();
            // Holds the cell x and y that findSpaceOnWorkspace fills in. It is final so the
            // deferred runnable can read it.
            final int coord[] = new int[2];

            // The space is searched for using item, while the saved object is info. Screen and
            // cell are fixed now, before the workspace is shown.
            final long screenId = findSpaceOnWorkspace(item, coord);
            final Runnable onComplete = new Runnable() {
                @Override
                public void run() {
                    // Add the shortcut to the db (-100 is the desktop container)
                    LauncherModel.addItemToDatabase(mLauncher, info,
                            -100L,
                            screenId, coord[0], coord[1]);
                    // Bind the shortcut
                    final ArrayList<ItemInfo> shortcuts = new ArrayList<>();
                    shortcuts.add(info);
                    // Binds just the one new item, as the range 0 to 1 of a one-element list.
                    mLauncher.bindItems(shortcuts, 0, shortcuts.size(), true);
                    mLauncher.closeShortcutsContainer();
                    announceConfirmation(R.string.item_added_to_workspace);
                }
            };
            // Show the workspace
            if (!mLauncher.showWorkspace(true, onComplete)) {
                // The callback was not scheduled, so run it right away.
                onComplete.run();
            }
            // Returns true once the add has been started, even when onComplete has not run yet.
            return true;
        }
        return false;
    }
}
