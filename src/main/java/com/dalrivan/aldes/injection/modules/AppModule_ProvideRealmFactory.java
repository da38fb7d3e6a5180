/*
 * Dagger factory that opens a Realm on each get by first asking the injected configuration
 * provider and then calling AppModule.provideRealm.
 */
package com.dalrivan.aldes.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class AppModule_ProvideRealmFactory implements Factory<Realm> {
  /**
   * Usually the RealmConfiguration factory, so every Realm shares the same schema version and
   * migration.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public AppModule_ProvideRealmFactory(Provider<RealmConfiguration> realmConfigurationProvider) {
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {
    // Runs for every injection, so each call returns its own Realm instance.
    return Preconditions.checkNotNull(AppModule.provideRealm(realmConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(Provider<RealmConfiguration> realmConfigurationProvider) {
    return new AppModule_ProvideRealmFactory(realmConfigurationProvider);
  }

  public static Realm proxyProvideRealm(RealmConfiguration realmConfiguration) {
    return AppModule.provideRealm(realmConfiguration);
  }
}
