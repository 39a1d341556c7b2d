/*
 * Abstract base that stores the views of the playlist up-next layout, its included warning binding
 * and a mutable viewModel for PlaylistUpNextBinding to bind. The constructor takes every view in a
 * fixed positional order. The subclass reads viewModel in executeBindings and setBindingObject.
 */
package app.podcast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.audio3.ActiveAudioViewModel;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;
import com.google.android.material.card.MaterialCardView;

public abstract class PlaylistUpNextComposeBindingBase extends ViewDataBinding {

  /**
   * Parameter order is what matters, because the subclass passes views positionally by binding
   * slot. The three LinearLayout parameters, or the two AppCompatButton parameters, can be swapped
   * without any type error.
   */
  public PlaylistUpNextComposeBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, BaseAdView adView, LinearLayout controlsLayout, AppCompatButton playButton,
      LinearLayout infoLayout, ViewLocationWarningBinding
      warningInclude, AppCompatButton secondaryButton, NestedScrollView scrollView,
      LinearLayout footerLayout,
      ViewActiveAudio activeAudioView, MaterialCardView cardView,
      ViewPlaylistUpNextComposeView
          playlistUpNextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.controlsLayout = controlsLayout;
    this.infoLayout = infoLayout;
    this.playButton = playButton;
    this.warningInclude = warningInclude;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.activeAudioView = activeAudioView;
    this.cardView = cardView;
    this.playlistUpNextView = playlistUpNextView;
  }


  public final BaseAdView adView;

  public final LinearLayout controlsLayout;

  public final LinearLayout infoLayout;

  public final AppCompatButton playButton;

  /**
   * The subclass registers this include as a contained binding and invalidates, checks and
   * executes it together with its own bindings.
   */
  public final ViewLocationWarningBinding warningInclude;

  public final AppCompatButton secondaryButton;

  public final NestedScrollView scrollView;

  public final ViewActiveAudio activeAudioView;

  public final MaterialCardView cardView;

  public final LinearLayout footerLayout;


  public final ViewPlaylistUpNextComposeView playlistUpNextView;

  /**
   * This field is not final and not set in the constructor. While it is null, no LiveData is
   * observed and null or false values are bound.
   */
  public ActiveAudioViewModel viewModel;
}
