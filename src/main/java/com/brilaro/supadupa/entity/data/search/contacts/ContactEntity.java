/*
 * A plain holder for one contact's fields. Most fields have a getter and a setter, but the
 * phone-number flag and the photo have only setters in this class, and nothing is checked or
 * derived on the way in.
 */
package com.brilaro.supadupa.entity.data.search.contacts;

import android.graphics.Bitmap;

/**
 * One row of the contacts phone table, filled by ContactCursorMapper. The photo is attached later
 * by ContactsSearchModel.
 */
public class ContactEntity {

    private long id;
    private String lookupKey;
    private String displayName;
    private String phoneNumber;
    /**
     * This is kept as a string only; this class never loads it, so contactPhoto stays null unless
     * setContactPhoto is called.
     */
    private String thumbnailPhotoUri;
    private boolean hasPhoneNumber;
    /**
     * This is null on a new entity and holds whatever bitmap the last setContactPhoto call passed.
     */
    private Bitmap contactPhoto;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getThumbnailPhotoUri() {
        return thumbnailPhotoUri;
    }

    public void setThumbnailPhotoUri(String thumbnailPhotoUri) {
        this.thumbnailPhotoUri = thumbnailPhotoUri;
    }

    public void setHasPhoneNumber(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public void setContactPhoto(Bitmap contactPhoto) {
        this.contactPhoto = contactPhoto;
    }
}
