/*
 * Registers ServicesModule's two provider methods with the Dagger 1 object graph. The constructor
 * names the injection targets; "members/" entries are classes that receive field injection. It
 * marks the module incomplete and a library, so missing or unused bindings are not errors.
 * getBindings wraps the given module in one ProvidesBinding per type, each keyed by the fully
 * qualified class name, and each binding's get() delegates to the matching module method.
 * newModule supplies the default module instance.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

public final class ServicesModule$$ModuleAdapter extends ModuleAdapter<ServicesModule> {
  private static final String[] INJECTS = { "members/com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection", "members/com.lanvanor.audioeverywheresdk.ExxtractorConnection", "members/com.lanvanor.audioeverywheresdk.ChannelManager", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public ServicesModule$$ModuleAdapter() {
    super(ServicesModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  public static final class ProvideMesagingHelperProvidesAdapter extends ProvidesBinding<MessagingHelper> implements javax.inject.Provider<MessagingHelper> {
    private final ServicesModule module;

    public ProvideMesagingHelperProvidesAdapter(ServicesModule module) {
      // The true flag makes this binding a singleton, matching @Singleton on
      // provideMesagingHelper, so every injection point shares one MessagingHelper and therefore
      // one stored context.
      super("com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper", true, "com.lanvanor.audioeverywheresdk.dependenceinjection.ServicesModule", "provideMesagingHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MessagingHelper get() {
      return module.provideMesagingHelper();
    }
  }

  public static final class ProvidesExxtractorVersionHelperProvidesAdapter extends ProvidesBinding<ExxtractorVersionHelper> implements javax.inject.Provider<ExxtractorVersionHelper> {
    private final ServicesModule module;

    public ProvidesExxtractorVersionHelperProvidesAdapter(ServicesModule module) {
      // Unlike the messaging binding, this one is unscoped, so each injection gets a new
      // ExxtractorVersionHelper.
      super("com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper", false, "com.lanvanor.audioeverywheresdk.dependenceinjection.ServicesModule", "providesExxtractorVersionHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ExxtractorVersionHelper get() {
      return module.providesExxtractorVersionHelper();
    }
  }

  @Override
  public void getBindings(BindingsGroup bindings, ServicesModule module) {
    // Each key string must equal the fully qualified type name requested at the injection site.
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper", new ProvideMesagingHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper", new ProvidesExxtractorVersionHelperProvidesAdapter(module));
  }

  @Override
  public ServicesModule newModule() {
    return new ServicesModule();
  }
}
