/*
 * Holds one icon pack's identity, display text and a map from component-name strings to drawable
 * resource names, and can be written to and read from a Parcel. IconPackLoader fills the
 * package-private fields directly. Equality and hashing use only name, packageName and
 * developerLink, so two packs that differ only in title or description count as equal. resources
 * and icon are not parcelled, so an unparcelled copy has both null until they are loaded again.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class IconPack implements Parcelable {

  /**
   * createFromParcel delegates to the protected Parcel constructor, which reads fields in write
   * order.
   */
  public static final Creator<IconPack> CREATOR = new Creator<IconPack>() {
    public IconPack createFromParcel(Parcel in) {
      return new IconPack(in);
    }

    public IconPack[] newArray(int size) {
      return new IconPack[size];
    }
  };

  String name;
  String title;
  String description;
  String packageName;
  Resources resources;
  Drawable icon;
  /**
   * Starts empty so that getDrawableName returns null instead of throwing before populateDrawables
   * runs; values are looked up later as drawable resources in packageName.
   */
  HashMap<String, String> drawableNames = new HashMap<String, String>();
  String developerName;
  String developerLink;

  public IconPack() {
  }

  /**
   * Fields must be read in exactly the order writeToParcel writes them; reordering either method
   * alone shifts every later value into the wrong field.
   */
  protected IconPack(Parcel in) {
    name = in.readString();
    packageName = in.readString();
    drawableNames = (HashMap<String, String>) in.readSerializable();
    description = in.readString();
    title = in.readString();
    developerName = in.readString();
    developerLink = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(packageName);
    dest.writeSerializable(drawableNames);
    dest.writeString(description);
    dest.writeString(title);
    dest.writeString(developerName);
    dest.writeString(developerLink);
  }

  /**
   * Compares the same three fields as hashCode, which keeps the two consistent; findIconPacks
   * relies on this when it removes duplicate packs with a HashSet.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    IconPack iconPack = (IconPack) o;

    if (name != null ? !name.equals(iconPack.name) : iconPack.name != null) return false;
    if (packageName != null ? !packageName.equals(iconPack.packageName)
        : iconPack.packageName != null) {
      return false;
    }
    return developerLink != null ? developerLink.equals(iconPack.developerLink)
        : iconPack.developerLink == null;
  }

  @Override public int hashCode() {
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
    result = 31 * result + (developerLink != null ? developerLink.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "IconPack{"
        + "name='"
        + name
        + '\''
        + ", title='"
        + title
        + '\''
        + ", description='"
        + description
        + '\''
        + ", packageName='"
        + packageName
        + '\''
        + '}';
  }

  public String getName() {
    return name;
  }

  public String getPackageName() {
    return packageName;
  }

  /**
   * Returns null when the pack maps no drawable to this key.
   */
  public String getDrawableName(String key) {
    return this.drawableNames.get(key);
  }

  public HashMap<String, String> getDrawableNames() {
    return drawableNames;
  }


  public Drawable getIcon() {
    return icon;
  }


  public String getTitle() {
    return title;

  }
}
