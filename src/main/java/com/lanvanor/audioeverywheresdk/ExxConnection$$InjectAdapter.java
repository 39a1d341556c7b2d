/*
 * Dagger members-injection binding for ExxConnection. attach asks the Linker for the
 * MessagingHelper binding, and injectMembers then writes that binding's value into the object's
 * mMessagingHelper field, so attach must run first.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ExxConnection$$InjectAdapter extends Binding<ExxConnection> implements MembersInjector<ExxConnection> {
  private Binding<MessagingHelper> messagingHelperBinding;

  public ExxConnection$$InjectAdapter() {
    super(null, "members/com.lanvanor.audioeverywheresdk.ExxConnection", false, ExxConnection.class);
  }

  @Override public void attach(Linker linker) {
    messagingHelperBinding = (Binding<MessagingHelper>) linker.requestBinding("com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper", ExxConnection.class, getClass().getClassLoader());
  }

  @Override public void injectMembers(ExxConnection object) {
    // If attach has not run, the binding field is still null and this line throws
    // NullPointerException.
    object.mMessagingHelper = messagingHelperBinding.get();
  }
}
