/*
 * Searches SMS messages and wraps them in SMS-typed result containers. search() maps the messages
 * found for a query, while getAllSmsForContact() first resolves the contact's raw id and then
 * loads that person's messages. Both paths build their results in toSearchResult(), which gives
 * each message either the given contact or one looked up by its person id.
 */
package com.brilaro.supadupa.model.search;

import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;
import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.ContactsDataSource;
import unnamed.ContactsRepository;
import rx.Observable;
import unnamed.SmsDataSource;
import unnamed.SmsRepository;

/**
 * Model responsible for searching SMS.
 */
public class SmsSearchModel implements SearchModel {

    /**
     * Each model instance creates its own SMS and contacts sources.
     */
    private SmsDataSource smsSource = new SmsRepository();
    private ContactsDataSource contactsSource = new ContactsRepository();

    @Override
    public Observable<SearchResultsContainer> search(String query) {
        // The query and the mapping, including the per-message contact lookups, are subscribed on
        // the io scheduler.
        return smsSource.searchSms(query)
                .map(this::toSearchResult)
                .subscribeOn(Schedulers.io());
    }

    public Observable<SearchResultsContainer> getAllSmsForContact(ContactEntity contact) {
        // The messages are loaded synchronously inside map, on whichever thread emits the raw
        // contact id.
        return contactsSource.findRawContactId(contact.getId())
                .subscribeOn(Schedulers.io())
                .map(id -> getAllSmsForRawId(id, contact));
    }

    private SearchResultsContainer getAllSmsForRawId(int id, ContactEntity contact) {
        return toSearchResult(smsSource.getSmsByPerson(id), contact);
    }

    /**
     * Passing no contact makes each message look up its own contact.
     */
    final SearchResultsContainer toSearchResult(List<SmsEntity> rawSmsList) {
        return toSearchResult(rawSmsList, null);
    }

    private SearchResultsContainer toSearchResult(List<SmsEntity> rawSmsList, ContactEntity contact) {
        ArrayList<SearchResult> searchResults = new ArrayList<>();
        SearchResultsContainer searchResult = new SearchResultsContainer(searchResults, SearchResult.TYPE_SMS);
        // Null or empty input yields an empty SMS container, never null.
        if (rawSmsList == null || rawSmsList.isEmpty()) {
            return searchResult;
        }

        for (SmsEntity smsEntity : rawSmsList) {
            SearchResult result = new SearchResult(smsEntity);
            // A null entity still produces a result but gets no contact; with no given contact,
            // person id 42 looks up contact 42, while person id 0 leaves the contact null.
            if (smsEntity != null) {
                // Without an explicit contact, look up the contact of each message by its person id
                result.contact = contact == null && smsEntity.getPersonId() != 0
                        ? contactsSource.getContactByRawId(smsEntity.getPersonId()) : contact;
            }
            searchResults.add(result);
        }
        return searchResult;
    }
}
