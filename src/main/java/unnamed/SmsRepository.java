package unnamed;

import android.provider.Telephony;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Concrete implementation of the {@link SmsDataSource}
 */

public class SmsRepository implements SmsDataSource {

    @Inject
    ObservableDatabase dataStore;

    private SmsCursorMapper cursorMapper = new SmsCursorMapper();

    public SmsRepository() {
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    public Observable<List<SmsEntity>> searchSms(String query) {
        // A null or empty query emits a single null and runs no query.
        if (query == null || query.isEmpty())
            return Observable.just(null);

        // Wrapping in % turns hi into %hi%, which matches anywhere in the body or the sender
        // address.
        String lookfor = '%' + query + '%';

        QuerySpec spec = QuerySpec.builder().uri("content://sms/")
                .where(Telephony.TextBasedSmsColumns.BODY + " LIKE ? OR " + Telephony.TextBasedSmsColumns.ADDRESS + " LIKE ?")
                .whereArgs((Object[]) new String[]{lookfor, lookfor})
                .sortOrder(Telephony.TextBasedSmsColumns.DATE + " DESC").build();

        // take(1) completes after the first list.
        return querySms(spec).asObservable().take(1);
    }

    @Override
    public List<SmsEntity> getSmsByPerson(long personId) {

        // Rows match when PERSON equals the given id.
        QuerySpec spec = QuerySpec.builder().uri("content://sms/")
                .where(Telephony.TextBasedSmsColumns.PERSON + " = ?")
                .whereArgs((Object[]) new String[]{String.valueOf(personId)})
                .sortOrder(Telephony.TextBasedSmsColumns.DATE + " DESC").build();

        return querySms(spec).executeAsBlocking();
    }

    private ToListQuery<SmsEntity> querySms(QuerySpec spec) {
        return dataStore.createQuery().listOf(SmsEntity.class).withQuery(spec).withMapper(cursorMapper).prepare();
    }
}
