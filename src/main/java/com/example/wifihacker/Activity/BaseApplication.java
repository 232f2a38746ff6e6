/*
 * The Application is stored in a static field when onCreate runs, so getMyApp returns null before
 * that. Realm is initialised in the same place, ahead of any getDefaultInstance call.
 */
package com.example.wifihacker.Activity;

import android.app.Application;

import io.realm.Realm;

/**
 * The manifest's application. It keeps itself for getMyApp, which the app-open ad code uses, and
 * sets up Realm before any screen opens the default instance.
 */
public class BaseApplication extends Application {

    private static BaseApplication myApp;

    public static BaseApplication getMyApp() {
        return myApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        Realm.init(this);
    }
}
