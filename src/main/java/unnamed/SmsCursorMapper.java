/*
 * Turns the current row of an SMS provider cursor into an SmsEntity; SmsRepository uses one
 * instance for all its queries.
 */
package unnamed;

import android.database.Cursor;
import android.provider.Telephony;
import android.support.annotation.NonNull;

import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;

import java.util.Date;

public class SmsCursorMapper extends DriverQueryMapper {

    @NonNull
    @Override
    public Object mapRow(Cursor cursor) {
        return toSmsEntity(cursor);
    }

    @NonNull
    public SmsEntity toSmsEntity(Cursor cursor) {
        // Each column index is looked up by name for every row and used unchecked, so the cursor
        // must contain all six columns.
        String address = cursor.getString(cursor.getColumnIndex(Telephony.TextBasedSmsColumns.ADDRESS));
        String body = cursor.getString(cursor.getColumnIndex(Telephony.TextBasedSmsColumns.BODY));
        long date = cursor.getLong(cursor.getColumnIndex(Telephony.TextBasedSmsColumns.DATE));
        int threadId = cursor.getInt(cursor.getColumnIndex(Telephony.TextBasedSmsColumns.THREAD_ID));
        int personId = cursor.getInt(cursor.getColumnIndex(Telephony.TextBasedSmsColumns.PERSON));
        int type = cursor.getInt(cursor.getColumnIndex(Telephony.TextBasedSmsColumns.TYPE));

        SmsEntity entity = new SmsEntity();

        entity.setAddress(address);
        entity.setBody(body);
        entity.setMillisDate(date);
        // The same millisecond timestamp is kept both as a number and as a Date.
        entity.setDate(new Date(date));
        entity.setThreadId(threadId);
        entity.setPersonId(personId);
        // inbox messages map to 0, all other types to 1
        if (type == Telephony.TextBasedSmsColumns.MESSAGE_TYPE_INBOX) {
            entity.setType(0);
        } else {
            entity.setType(1);
        }

        return entity;
    }
}
