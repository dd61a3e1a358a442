/*
 * Turns the current row of a contacts cursor into a ContactEntity; ContactsRepository passes it as
 * the mapper for its queries, and the columns read here match the names in that repository's
 * projection.
 */
package unnamed;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;

/**
 * Simple mapper that creates {@link ContactEntity} from the returned cursor
 */
public class ContactCursorMapper extends DriverQueryMapper {

    @NonNull
    @Override
    public Object mapRow(Cursor cursor) {
        return toContactEntity(cursor);
    }

    @NonNull
    public ContactEntity toContactEntity(Cursor cursor) {
        ContactEntity entity = new ContactEntity();

        // _ID and LOOKUP_KEY are read without a check for index -1, so the cursor is expected to
        // contain both columns.
        int idColIndex = cursor.getColumnIndex(ContactsContract.RawContacts._ID);
        long id = cursor.getLong(idColIndex);

        int lookupKeyColIndex = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
        String lookupKey = cursor.getString(lookupKeyColIndex);

        int displayNameColIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        String displayName = displayNameColIndex != -1 ? cursor.getString(displayNameColIndex) : null;

        int thumbnailColIndex = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
        String thumbnailUri = thumbnailColIndex != -1 ? cursor.getString(thumbnailColIndex) : null;

        int hasNumberColIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        // A missing HAS_PHONE_NUMBER column counts as 0, which makes hasNumber false.
        int hasPhoneNumber = hasNumberColIndex != -1 ? cursor.getInt(hasNumberColIndex) : 0;
        boolean hasNumber = hasPhoneNumber > 0;

        int dataColIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        // The number stays the literal unknown unless the NUMBER column is present and hasNumber
        // is true, so a row with HAS_PHONE_NUMBER 0 yields unknown even when a number came back.
        String number = "unknown";
        if (dataColIndex != -1 && hasNumber)
            number = cursor.getString(dataColIndex);


        entity.setId(id);
        entity.setLookupKey(lookupKey);
        entity.setDisplayName(displayName);
        entity.setPhoneNumber(number);
        entity.setThumbnailPhotoUri(thumbnailUri);
        entity.setHasPhoneNumber(hasNumber);

        return entity;
    }
}
