/*
 * Supplies a MediaFactory by calling mediaFactory() on the held AppModule each time get() runs,
 * with no caching and no null check in this class.
 */
package app.di.factories;

import dagger.internal.Factory;
import media.MediaFactory;

public final class MediaFactoryFactory implements Factory<MediaFactory> {
  public final AppModule module;

  public MediaFactoryFactory(AppModule module) {
    this.module = module;
  }

  public static MediaFactory provideMediaFactory(AppModule module) {
    return module.mediaFactory();
  }

  public static MediaFactoryFactory create(AppModule module) {
    return new MediaFactoryFactory(module);
  }

  @Override
  public MediaFactory get() {
    return provideMediaFactory(module);
  }
}
