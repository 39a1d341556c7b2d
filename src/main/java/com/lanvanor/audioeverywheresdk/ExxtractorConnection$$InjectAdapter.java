/*
 * Creates and fills ExxtractorConnection instances through Dagger's runtime linker. attach looks
 * up bindings for the web service factory, the version helper and the superclass members. get
 * builds an instance with the no-argument constructor and passes it to injectMembers.
 * injectMembers sets this class's two fields and then delegates to the superclass members binding.
 * attach must run before get or injectMembers, because every binding field is null until it does.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A Dagger adapter for {@link ExxtractorConnection}.
 */
public final class ExxtractorConnection$$InjectAdapter extends Binding<ExxtractorConnection> implements Provider<ExxtractorConnection>, MembersInjector<ExxtractorConnection> {
  private Binding<ExxtractorWebServiceFactory> webServiceFactoryBinding;
  private Binding<ExxtractorVersionHelper> versionHelperBinding;
  private Binding<ExxConnection> exxConnectionBinding;

  public ExxtractorConnection$$InjectAdapter() {
    // The first key lets the graph provide new instances and the second lets it inject existing
    // ones; false marks the binding as not a singleton.
    super("com.lanvanor.audioeverywheresdk.ExxtractorConnection", "members/com.lanvanor.audioeverywheresdk.ExxtractorConnection", false, ExxtractorConnection.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    webServiceFactoryBinding = (Binding<ExxtractorWebServiceFactory>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory", ExxtractorConnection.class, getClass().getClassLoader());
    versionHelperBinding = (Binding<ExxtractorVersionHelper>) linker.requestBinding("com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper", ExxtractorConnection.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the ExxConnection part, not for a way to
    // construct one.
    exxConnectionBinding = (Binding<ExxConnection>) linker.requestBinding("members/com.lanvanor.audioeverywheresdk.ExxConnection", ExxtractorConnection.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public ExxtractorConnection get() {
    ExxtractorConnection result = new ExxtractorConnection();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExxtractorConnection object) {
    object.webServiceFactory = webServiceFactoryBinding.get();
    object.versionHelper = versionHelperBinding.get();
    // This class's own fields are set first, then the fields declared on ExxConnection.
    exxConnectionBinding.injectMembers(object);
  }
}
