/*
 * Declares a binding whose only field is an AdManagerAdView, passed in by the subclass constructor
 * and kept final.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class AdBannerBinding extends ViewDataBinding {
    public final AdManagerAdView adView;

    public AdBannerBinding(Object bindingComponent, View root, int localFieldCount, AdManagerAdView adView) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
    }

}
