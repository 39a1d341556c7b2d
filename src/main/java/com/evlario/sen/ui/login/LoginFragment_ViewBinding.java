/*
 * Binds the login web view and the loading indicator into the fragment's fields, and unbind()
 * nulls them once.
 */
package com.evlario.sen.ui.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Both lookups are required. A layout lacking either id therefore fails here with an exception
    // naming the field, instead of leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressView = null;
  }
}
