package com.dalrivan.aldes.injection.components;

import android.content.Context;
import android.content.res.Resources;

import com.dalrivan.aldes.injection.modules.AppModule;
import com.dalrivan.aldes.injection.qualifiers.AppContext;

import dagger.Component;

import io.realm.Realm;

/**
 * Component for storing dependencies to be consumed
 * Contains all modules being used in the app
 *
 */
@Component(
        modules = AppModule.class
)
public interface AppComponent {

    @AppContext
    Context appContext();

    Realm realm();

    Resources resources();
}
