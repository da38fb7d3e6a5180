/*
 * Dagger factory for the RealmConfiguration binding; it has no module state, so one shared
 * instance serves every request.
 */
package com.dalrivan.aldes.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class AppModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private static final AppModule_ProvideRealmConfigurationFactory INSTANCE = new AppModule_ProvideRealmConfigurationFactory();

  @Override
  public RealmConfiguration get() {
    // Throws NullPointerException with this message if the provider ever returns null.
    return Preconditions.checkNotNull(AppModule.provideRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create() {
    return INSTANCE;
  }

  /**
   * Unlike get, this calls the provider directly without the null check.
   */
  public static RealmConfiguration proxyProvideRealmConfiguration() {
    return AppModule.provideRealmConfiguration();
  }
}
