/*
 * Answers address-book lookups by querying the phone-data content URI through the injected
 * ObservableDatabase, then turns the rows into ContactEntity objects with ContactCursorMapper or
 * an inline raw-id mapper. The constructor asks the application component to set dataStore, and
 * each query method reads it. Text search returns a one-shot Observable, the raw-id lookup blocks
 * for its result, and findRawContactId emits each matching id as a separate item.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Concrete implementation of an address book data source
 */
public class ContactsRepository implements ContactsDataSource {

    private static final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    private static final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private static final Uri contentLookupUri = ContactsContract.Contacts.CONTENT_LOOKUP_URI;

    @Inject
    ObservableDatabase dataStore;

    private ContactCursorMapper cursorMapper = new ContactCursorMapper();
    private String[] projection = new String[]{ContactsContract.RawContacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    private String[] rawIdProjection = {ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID};

    public ContactsRepository() {
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    public Observable<List<ContactEntity>> searchContacts(String query) {

        // A null or empty query emits a single null instead of a list and touches no database, so
        // subscribers must handle a null item.
        if (query == null || query.isEmpty())
            return Observable.just(null);

        QuerySpec querySpec = QuerySpec.builder()
                .uri(getTargetUri())
                .columns(getProjection())
                .where(getSearchSelection())
                .whereArgs((Object[]) getSelectionArgs(query))
                .sortOrder(getSortOrder()).build();

        // take(1) makes the Observable complete after its first list, so a subscriber gets one
        // result per search.
        return dataStore.createQuery().listOf(ContactEntity.class)
                .withQuery(querySpec)
                .withMapper(cursorMapper).prepare()
                .asObservable().take(1);
    }

    @Override
    public Bitmap loadBitmap(String thumbnailUri) {
        if (thumbnailUri == null) return null;

        Bitmap photo = null;

        try {
            Uri uri = Uri.parse(thumbnailUri);
            // The content resolver comes from the database's legacy driver; an IOException while
            // reading the image gives null, as does a null uri above.
            photo = MediaStore.Images.Media.getBitmap(dataStore.getLegacyDriver().getContentResolver(), uri);
            return photo;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public ContactEntity getContactByRawId(int rawContactId) {
        QuerySpec spec = QuerySpec.builder().uri(getTargetUri())
                .where(getRawIdSelection()).whereArgs((Object[]) new String[]{String.valueOf(rawContactId)}).
                        columns(projection).build();

        // Runs on the calling thread and returns the single mapped ContactEntity for the row whose
        // RAW_CONTACT_ID matches.
        return dataStore.createQuery().objectOf(ContactEntity.class).withQuery(spec).withMapper(cursorMapper).prepare().executeAsBlocking();
    }

    @Override
    public Observable<Integer> findRawContactId(long contactId) {
        QuerySpec querySpec = QuerySpec.builder().uri(getTargetUri())
                .where(getContactIdSelection()).whereArgs((Object[]) new String[]{String.valueOf(contactId)})
                .columns(rawIdProjection).build();

        // The inline mapper reads only RAW_CONTACT_ID, the one column in rawIdProjection, and the
        // flatMap splits each list into separate items: the list [12, 15] is emitted as 12, then
        // 15.
        return dataStore.createQuery().listOf(Integer.class).withQuery(querySpec).withMapper(new DriverQueryMapper() {
            @NonNull
            @Override
            public Object mapRow(@NonNull Cursor cursor) {
                return toRawContactId(cursor);
            }

            @NonNull
            public Integer toRawContactId(@NonNull Cursor cursor) {
                int colIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID);
                return cursor.getInt(colIndex);
            }

        }).prepare().asObservable().flatMap(new Func1<List<Integer>, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(List<Integer> rawIds) {
                return Observable.from(rawIds);
            }
        });
    }

    private Uri getTargetUri() {
        return phoneUri;
    }

    private String getSortOrder() {
        return ContactsContract.Contacts.DISPLAY_NAME;
    }

    private String getRawIdSelection() {
        return ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = ?";
    }

    private String getContactIdSelection() {
        return ContactsContract.Contacts._ID + " = ?";
    }

    private String getSearchSelection() {
        return ContactsContract.Contacts.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ? ";
    }

    private String[] getSelectionArgs(String query) {
        // Wrapping the query in % lets the match occur anywhere: 55 becomes %55%, which matches a
        // display name or number containing 55. The same value fills both ? in getSearchSelection.
        String queryManipulated = '%' + query + '%';
        return new String[]{queryManipulated, queryManipulated};
    }

    private String[] getProjection() {
        return projection;
    }
}
