package unnamed;

import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;

import java.util.List;

import rx.Observable;

/**
 * Contract for data sources of SMS information
 * <br>
 * Used to request a list of sms entries that are matching the passed query
 */
public interface SmsDataSource {

    /**
     * SmsRepository emits one null list for a null or empty query.
     */
    Observable<List<SmsEntity>> searchSms(String query);

    /**
     * Returns the list synchronously rather than as an Observable.
     */
    List<SmsEntity> getSmsByPerson(long id);
}
