/*
 * A mutable holder for one SMS message. The setters store values as given, and only some fields
 * have getters here, so the timestamp and thread id can be written but not read back through this
 * class.
 */
package com.brilaro.supadupa.entity.data.search.sms;

import java.util.Date;

/**
 * One message of the SMS provider, filled by SmsCursorMapper. type is 0 for inbox messages and 1
 * for every other kind.
 */
public class SmsEntity {

    private String address;
    private String body;
    /**
     * setMillisDate does not touch date, and setDate does not touch this field, so whoever fills
     * the entity sets both to keep them in step.
     */
    private long millisDate;
    private Date date;
    private int threadId;
    private int personId;
    /**
     * This defaults to 0, the inbox value, until setType is called.
     */
    private int type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMillisDate(long millisDate) {
        this.millisDate = millisDate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
