/*
 * Adds accessibility actions to launcher item views. The constructor registers an add-to-workspace
 * action keyed by its resource id, and each node info then gets whatever actions addActions
 * chooses. When a service performs an action on a view whose tag is an ItemInfo, performAction is
 * tried first, and the platform handles anything it declines. Subclasses override addActions and
 * performAction, and can call findSpaceOnWorkspace and announceConfirmation as helpers.
 */
package com.eldalix.dragworkspace.accessibility;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.R;
import com.eldalix.dragworkspace.entity.ItemInfo;

/**
 * Accessibility actions on launcher items; the item is the view's tag.
 */
public class LauncherAccessibilityDelegate extends View.AccessibilityDelegate {

    /**
     * The action id is a resource id, and it is also the key of the action in mActions.
     */
    protected static final int ADD_TO_WORKSPACE = R.id.action_add_to_workspace;

    /**
     * Actions by id, so a subclass can add one to a node with mActions.get(id).
     */
    protected final SparseArray<AccessibilityAction> mActions = new SparseArray<>();

    protected final Launcher mLauncher;

    public LauncherAccessibilityDelegate(Launcher launcher) {
        mLauncher = launcher;
        mActions.put(ADD_TO_WORKSPACE, new AccessibilityAction(ADD_TO_WORKSPACE,
                launcher.getText(R.string.action_add_to_workspace)));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The platform fills the node first, and the launcher's actions are added on top.
        super.onInitializeAccessibilityNodeInfo(host, info);
        addActions(host, info);
    }

    /**
     * Adds the actions the host offers; none by default.
     */
    protected void addActions(View host, AccessibilityNodeInfo info) {
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Views without an ItemInfo tag, and actions that performAction declines, fall through to
        // the platform's own handling, such as focus and click.
        if (host.getTag() instanceof ItemInfo && performAction(host, (ItemInfo) host.getTag(), action)) {
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }

    /**
     * @return whether the action was performed on the item.
     */
    public boolean performAction(View host, ItemInfo item, int action) {
        return false;
    }

    /**
     * Finds a free cell for the item: the workspace is a single screen holding no placed items,
     * so the first cell of screen 0 is always free.
     *
     * @return the screen id; the cell goes in outCoordinates.
     */
    protected long findSpaceOnWorkspace(ItemInfo info, int[] outCoordinates) {
        outCoordinates[0] = 0;
        outCoordinates[1] = 0;
        return 0;
    }

    /**
     * Announces the result of an action.
     */
    protected void announceConfirmation(int resId) {
        // Spoken through the drag layer view; resId must name a string resource.
        mLauncher.getDragLayer().announceForAccessibility(mLauncher.getResources().getString(resId));
    }
}
