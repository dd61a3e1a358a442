/*
 * Wraps one search hit of one of five kinds. Each constructor stores its entity and sets type to
 * the matching constant, leaving the other four references null. equals checks the first non-null
 * entity in the order sms, contact, file, suggestion, app, and needs the other result to hold an
 * equal entity of that same kind.
 */
package com.brilaro.supadupa.entity.view.search;

import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;
import com.brilaro.supadupa.entity.data.search.file.FileEntity;
import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.eldalix.dragworkspace.entity.AppInfo;

public class SearchResult {

    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_SUGGESTION = 3;
    public static final int TYPE_APP = 4;
    public static final int TYPE_SMS = 5;
    /**
     * Public and never set in this class, so it stays false unless a caller changes it.
     */
    public boolean isChanged;
    public int type;

    public ContactEntity contact;
    public FileEntity file;
    public SuggestionEntity suggestion;
    public AppInfo app;
    public SmsEntity sms;

    public SearchResult(SmsEntity sms) {
        this.sms = sms;
        this.type = TYPE_SMS;
    }

    public SearchResult(ContactEntity contact) {
        this.contact = contact;
        this.type = TYPE_CONTACT;
    }

    public SearchResult(FileEntity fileEntity) {
        this.file = fileEntity;
        this.type = TYPE_FILE;
    }

    public SearchResult(SuggestionEntity suggestionEntity) {
        this.suggestion = suggestionEntity;
        this.type = TYPE_SUGGESTION;
    }

    public SearchResult(AppInfo app) {
        this.app = app;
        this.type = TYPE_APP;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null || !(obj instanceof SearchResult)) return false;

        boolean isEqual = false;

        SearchResult compared = (SearchResult) obj;

        // Example: a suggestion result compared with an app result has compared.suggestion null,
        // so the result is false. If every entity field is null, isEqual stays false, so such a
        // result is not equal even to itself.
        if (this.sms != null)
            isEqual = compared.sms != null && this.sms.equals(compared.sms);
        else if (this.contact != null)
            isEqual = compared.contact != null && this.contact.equals(compared.contact);
        else if (this.file != null)
            isEqual = compared.file != null && this.file.equals(compared.file);
        else if (this.suggestion != null)
            isEqual = compared.suggestion != null && this.suggestion.equals(compared.suggestion);
        else if (this.app != null)
            isEqual = compared.app != null && this.app.equals(compared.app);

        return isEqual;
    }
}
