/*
 * Registers FactoryModule's single provider method with the Dagger 1 object graph at runtime. The
 * constructor declares the keys the module serves; entries prefixed "members/" name classes whose
 * fields are injected. It also flags the module as incomplete and as a library, so unresolved or
 * unused bindings are tolerated. getBindings contributes one ProvidesBinding whose get() forwards
 * to the module instance passed in, and newModule builds that instance when the graph needs a
 * default.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

public final class FactoryModule$$ModuleAdapter extends ModuleAdapter<FactoryModule> {
  private static final String[] INJECTS = { "com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory", "members/com.lanvanor.audioeverywheresdk.ExxtractorConnection", "members/com.lanvanor.audioeverywheresdk.ChannelManager", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public FactoryModule$$ModuleAdapter() {
    super(FactoryModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  public static final class ProvideExxtractorWebServiceFactoryProvidesAdapter extends ProvidesBinding<ExxtractorWebServiceFactory> implements javax.inject.Provider<ExxtractorWebServiceFactory> {
    private final FactoryModule module;

    public ProvideExxtractorWebServiceFactoryProvidesAdapter(FactoryModule module) {
      // The false second argument leaves the binding unscoped, so every get() calls the provider
      // method again and yields a new factory.
      super("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.FactoryModule", "provideExxtractorWebServiceFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ExxtractorWebServiceFactory get() {
      return module.provideExxtractorWebServiceFactory();
    }
  }

  @Override
  public void getBindings(BindingsGroup bindings, FactoryModule module) {
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory", new ProvideExxtractorWebServiceFactoryProvidesAdapter(module));
  }

  @Override
  public FactoryModule newModule() {
    return new FactoryModule();
  }
}
