/*
 * Abstract binding for the active cast video layout. It holds the title and view model variables
 * and the cast video view, and leaves the setters to the concrete subclass. The inflate helpers
 * route through the default binding component into inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.audio3.ActiveAudioViewModel;
import app.databinding.Layouts;

import com.lormeria.fourier.chromecast.ui.video.ViewActiveCastVideo;

public abstract class ActiveCastVideoBinding extends ViewDataBinding {
  public String title;

  public ActiveAudioViewModel viewModel;

  public final ViewActiveCastVideo castVideo;

  public abstract void setViewModel(ActiveAudioViewModel viewModel);

  public abstract void setTitle(String title);

  public ActiveCastVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewActiveCastVideo castVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castVideo = castVideo;
  }

  public static ActiveCastVideoBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveCastVideoBinding inflateWithComponent(LayoutInflater inflater,
      Object LoyaltyCompCookie) {
    // The null parent and false flag mean the inflated root is not attached, so the caller must
    // add it to a hierarchy itself.
    return (ActiveCastVideoBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activeCastVideo, null, false, LoyaltyCompCookie);
  }
}
