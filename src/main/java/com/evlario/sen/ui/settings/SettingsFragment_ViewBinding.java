/*
 * Wires the settings screen's rows and its push switch into SettingsFragment's fields, and
 * unbind() nulls all of them in one pass. Every lookup is required, so the layout must define each
 * id or the constructor fails with an exception naming the missing field.
 */
package com.evlario.sen.ui.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredView(source, R.id.settings_header, "field 'header'");
    target.pushNotifView = Utils.findRequiredView(source, R.id.settings_push_notifications, "field 'pushNotifView'");
    target.teamView = Utils.findRequiredView(source, R.id.settings_team, "field 'teamView'");
    target.reviewView = Utils.findRequiredView(source, R.id.settings_review, "field 'reviewView'");
    target.feedbackView = Utils.findRequiredView(source, R.id.settings_feedback, "field 'feedbackView'");
    target.privacyView = Utils.findRequiredView(source, R.id.settings_privacy, "field 'privacyView'");
    target.termsView = Utils.findRequiredView(source, R.id.settings_terms, "field 'termsView'");
    target.domainView = Utils.findRequiredView(source, R.id.settings_domain, "field 'domainView'");
    // Only the push switch is cast to a concrete widget type; the fragment sees the other eleven
    // fields only as plain View.
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", Switch.class);
    target.crashlyticsIdView = Utils.findRequiredView(source, R.id.crashlytics_id, "field 'crashlyticsIdView'");
    target.crashlyticsResetView = Utils.findRequiredView(source, R.id.crashlytics_reset, "field 'crashlyticsResetView'");
    target.versionView = Utils.findRequiredView(source, R.id.settings_version, "field 'versionView'");
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails at the null
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line here, or the fragment keeps holding that view after unbinding.
    target.header = null;
    target.pushNotifView = null;
    target.teamView = null;
    target.reviewView = null;
    target.feedbackView = null;
    target.privacyView = null;
    target.termsView = null;
    target.domainView = null;
    target.switchPush = null;
    target.crashlyticsIdView = null;
    target.crashlyticsResetView = null;
    target.versionView = null;
  }
}
