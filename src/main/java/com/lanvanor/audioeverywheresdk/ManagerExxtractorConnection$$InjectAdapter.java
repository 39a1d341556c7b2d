/*
 * Injects fields into an existing ManagerExxtractorConnection through Dagger; it cannot create
 * instances. attach looks up bindings for the version helper and the web service factory, and
 * injectMembers copies their values into the target's package-private fields. Instances must be
 * built elsewhere and passed in, and attach must run before injectMembers.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A Dagger adapter for {@link ManagerExxtractorConnection}.
 */
public final class ManagerExxtractorConnection$$InjectAdapter extends Binding<ManagerExxtractorConnection> implements MembersInjector<ManagerExxtractorConnection> {
  private Binding<ExxtractorVersionHelper> versionHelperBinding;
  private Binding<ExxtractorWebServiceFactory> webServiceFactoryBinding;

  public ManagerExxtractorConnection$$InjectAdapter() {
    // A null provide key registers only the members key, so the graph can inject instances but
    // never construct one.
    super(null, "members/com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection", false, ManagerExxtractorConnection.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    versionHelperBinding = (Binding<ExxtractorVersionHelper>) linker.requestBinding("com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper", ManagerExxtractorConnection.class, getClass().getClassLoader());
    webServiceFactoryBinding = (Binding<ExxtractorWebServiceFactory>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory", ManagerExxtractorConnection.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(ManagerExxtractorConnection object) {
    // Both bindings are null until attach runs.
    object.versionHelper = versionHelperBinding.get();
    object.webServiceFactory = webServiceFactoryBinding.get();
  }
}
