/*
 * Fills the two injected fields of ExxChannelManager for Dagger: attach asks the Linker for the
 * MessagingHelper and ExxtractorWebServiceFactory bindings, and injectMembers later copies each
 * binding's value into the matching protected field. attach must run before injectMembers, which
 * reads the bindings it stores.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ExxChannelManager$$InjectAdapter extends Binding<ExxChannelManager> implements MembersInjector<ExxChannelManager> {
  private Binding<MessagingHelper> messagingHelperBinding;
  private Binding<ExxtractorWebServiceFactory> serviceFactoryBinding;

  public ExxChannelManager$$InjectAdapter() {
    // Only the members key is given, with a null provide key and false as the singleton flag.
    super(null, "members/com.lanvanor.audioeverywheresdk.ExxChannelManager", false, ExxChannelManager.class);
  }

  @Override
  public void attach(Linker linker) {
    messagingHelperBinding = (Binding<MessagingHelper>) linker.requestBinding("com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper", ExxChannelManager.class, getClass().getClassLoader());
    serviceFactoryBinding = (Binding<ExxtractorWebServiceFactory>) linker.requestBinding("com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory", ExxChannelManager.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(ExxChannelManager object) {
    // Each get call may return a new or a shared instance, as decided by the requested binding.
    object.mMessagingHelper = messagingHelperBinding.get();
    object.mServiceFactory = serviceFactoryBinding.get();
  }
}
