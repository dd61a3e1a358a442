/*
 * Immutable event carrying the drawable name of a picked icon and the IconPack it came from, with
 * equality, hashing and toString over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IconPickedEvent {

    private final String drawableName;
    private final IconPack iconPack;

    /**
     * Both arguments are null-checked, with their parameter names, before they are stored.
     */
    public IconPickedEvent(String drawableName, IconPack iconPack) {
        Intrinsics.checkParameterIsNotNull(drawableName, "drawableName");
        Intrinsics.checkParameterIsNotNull(iconPack, "iconPack");

        this.drawableName = drawableName;
        this.iconPack = iconPack;
    }

    public final String getDrawableName() {
        return this.drawableName;
    }

    public final IconPack getIconPack() {
        return this.iconPack;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when it is the same object, or another IconPickedEvent whose drawableName and
        // iconPack are each equal under the null-safe Intrinsics.areEqual.
        if ((this != obj) && (!(obj instanceof IconPickedEvent) || !Intrinsics.areEqual(this.drawableName, ((IconPickedEvent) obj).drawableName) || !Intrinsics.areEqual(this.iconPack, ((IconPickedEvent) obj).iconPack))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.drawableName;
        // The hash is 31 times the name's hash plus the pack's hash, so events that are equal by
        // the rule above hash alike.
        int result = (name != null ? name.hashCode() : 0) * 31;
        IconPack pack = this.iconPack;
        return result + (pack != null ? pack.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IconPickedEvent(drawableName=" + this.drawableName + ", iconPack=" + this.iconPack + ")";
    }
}
