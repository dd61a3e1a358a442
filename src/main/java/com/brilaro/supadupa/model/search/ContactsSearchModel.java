/*
 * Searches contacts for a query through a ContactsRepository. Each emitted contact list first gets
 * every contact's photo bitmap loaded from its thumbnail URI. The list is then turned into a
 * SearchResultsContainer of contact results, with duplicate phone numbers dropped. The whole chain
 * subscribes on the RxJava io scheduler, so the photo loads run off the caller's thread.
 */
package com.brilaro.supadupa.model.search;

import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.ContactsDataSource;
import unnamed.ContactsRepository;

public class ContactsSearchModel implements SearchModel {

    private ContactsDataSource contactsSource = new ContactsRepository();

    @Override
    public Observable<SearchResultsContainer> search(String text) {

        // The raw Action1 and Func1 types make these casts necessary. doOnNext changes the
        // ContactEntity objects in place before map reads them.
        return contactsSource.searchContacts(text).doOnNext(new Action1() {
            @Override
            public void call(Object contacts) {
                setContactPhoto((List)contacts);
            }
        }).map(new Func1() {
            @Override
            public Object call(Object o) {
                return ContactsSearchModel.this.toSearchResult((List<ContactEntity>)o);
            }
        }).subscribeOn(Schedulers.io());
    }

    private SearchResultsContainer toSearchResult(List<ContactEntity> listOfContacts) {

        ArrayList<SearchResult> list = new ArrayList<>();

        // Tracks the phone numbers already added so that a contact appearing twice yields only one
        // result.
        Set<String> extracted = new HashSet<>();

        if(listOfContacts != null && !listOfContacts.isEmpty())
            for (ContactEntity contact :
                    listOfContacts) {
                // Spaces are removed before comparing, so "555 123" and "555123" count as the same
                // number, and the first one in list order is kept.
                if(extracted.add(contact.getPhoneNumber().replace(" ", "")))
                list.add(new SearchResult(contact));
            }

        return new SearchResultsContainer(list, SearchResult.TYPE_CONTACT);

    }
    /**
     * Loads each non-null contact's photo from its thumbnail URI and stores it on the contact. A
     * null list is ignored.
     */
    public void setContactPhoto(List<ContactEntity> originalList) {
        if(originalList != null) {
            for (ContactEntity contact :
                    originalList
                    ) {
                if(contact != null)
                    contact.setContactPhoto(contactsSource.loadBitmap(contact.getThumbnailPhotoUri()));
            }

        }
    }
}
