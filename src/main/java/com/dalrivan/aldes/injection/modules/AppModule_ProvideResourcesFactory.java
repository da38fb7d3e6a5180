/*
 * Dagger factory that asks the AppModule instance it was built with for the application Resources.
 */
package com.dalrivan.aldes.injection.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  /**
   * Needed because provideResources is an instance method that reads the stored Application.
   */
  private final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    // A null return throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }

  public static Resources proxyProvideResources(AppModule instance) {
    return instance.provideResources();
  }
}
