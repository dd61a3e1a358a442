/*
 * Checks and requests five runtime permissions: reading SMS, contacts and external storage,
 * writing external storage, and placing calls. refreshPermissions caches the current grant state
 * in boolean flags, which the getters read. requestMissingPermissions checks the system again on
 * its own and asks an Activity for whatever is still denied.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * The grant flags stay false until refreshPermissions is first called, and they reflect only
     * the state at its last call.
     */
    private boolean smsGranted = false;
    private boolean contactsGranted = false;
    private boolean phoneGranted = false;
    private boolean storageGranted = false;
    private boolean writeStorageGranted = false;

    public boolean refreshPermissions(Context context) {
        smsGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
        contactsGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        phoneGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        storageGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        writeStorageGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // True if any one of the four read and call permissions is granted; the write-storage flag
        // is stored but does not affect this result. Example: with only READ_CONTACTS granted,
        // this returns true.
        return smsGranted || contactsGranted || phoneGranted || storageGranted;
    }

    public void requestMissingPermissions(Context context) {
        // Uses fresh checks rather than the cached flags, so this works without a prior refresh.
        final boolean getSms = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED;
        final boolean getContacts = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED;
        final boolean getPhone = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED;
        final boolean getStorage = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        final boolean getWriteStorage = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        List<String> permissions = new ArrayList<>();
        if (getSms) {
            permissions.add(Manifest.permission.READ_SMS);
        }
        if (getContacts) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (getPhone) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (getStorage) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (getWriteStorage) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Nothing is requested when all five permissions are already granted.
        if (!permissions.isEmpty()) {
            String[] permArray = permissions.toArray(new String[permissions.size()]);
            // The context must be an Activity, or the cast throws ClassCastException. The answer
            // arrives in that Activity's permission-result callback under request code 1919.
            ActivityCompat.requestPermissions((Activity) context, permArray,
                    1919);
        }
    }

    public boolean isSmsGranted() {
        return smsGranted;
    }

    public boolean isContactsGranted() {
        return contactsGranted;
    }

    public boolean isStorageGranted() {
        return storageGranted;
    }
}
