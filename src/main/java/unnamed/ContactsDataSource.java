package unnamed;

import android.graphics.Bitmap;

import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;

import java.util.List;

import rx.Observable;

/**
 * Contract for data sources of contact information
 * <br>
 * Used to request a list of contacts that are matching the passed query
 */
public interface ContactsDataSource {

    /**
     * ContactsRepository emits a single null list for a null or empty query, not an empty list.
     */
    Observable<List<ContactEntity>> searchContacts(String query);

    Bitmap loadBitmap(String thumbnailUri);

    ContactEntity getContactByRawId(int rawContactId);

    Observable<Integer> findRawContactId(long contactId);
}
