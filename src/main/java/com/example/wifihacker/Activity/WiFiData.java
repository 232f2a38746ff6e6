/*
 * Realm-persisted record pairing a network name with a password, keyed by a long id that Realm
 * treats as the unique primary key; the getters and setters are the only access to its three
 * fields.
 */
package com.example.wifihacker.Activity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WiFiData extends RealmObject {

    @PrimaryKey
    private long id;
    private String wifiPassword, Wifiname;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getWifiname() {
        return Wifiname;
    }

    public void setWifiname(String wifiname) {
        Wifiname = wifiname;
    }
}
