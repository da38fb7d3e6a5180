/*
 * Supplies the application context, its Resources and a Realm database to the Dagger graph. The
 * Realm provider depends on the RealmConfiguration provider, so each injected Realm is opened with
 * schema version 6 and the Migration.
 */
package com.dalrivan.aldes.injection.modules;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.dalrivan.aldes.data.Migration;
import com.dalrivan.aldes.injection.qualifiers.AppContext;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Module containing dependencies that can be consumed within the
 * app component
 *
 */
@Module
public class AppModule {

    private final Application mApp;

    /**
     * The Application passed here is the source of both the context and the resources.
     */
    public AppModule(Application app) {
        this.mApp = app;
    }

    @AppContext
    @Provides
    Context provideAppContext() {
        return mApp;
    }

    @Provides
    Resources provideResources() {
        return mApp.getResources();
    }

    /**
     * Realm applies the Migration when the stored schema version is older than 6, so changing the
     * model schema needs both this number and the Migration updated.
     */
    @Provides
    public static RealmConfiguration provideRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .schemaVersion(6L)
                .migration(new Migration())
                .build();
    }

    /**
     * There is no scope annotation, so each injection opens a new Realm instance, which whoever
     * receives it must close.
     */
    @Provides
    static Realm provideRealm(RealmConfiguration configuration) {
        return Realm.getInstance(configuration);
    }
}
