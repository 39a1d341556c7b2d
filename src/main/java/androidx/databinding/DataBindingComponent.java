package androidx.databinding;

import app.ui3.BindingComponentMarker;

/**
 * The app's binding component, as the data-binding compiler writes it for the instance binding
 * adapters the layouts use. The generated *BindingImpl classes reach the adapters through these
 * getters; {@code binding.BindingMapper} is the default component set in SenApplication.
 */
public interface DataBindingComponent {
    /** Recycler, pager and image adapters (submitItems, items/initPosition, imageRes, imageLink). */
    BindingComponentMarker getBindingComponentMarker();

    /** The active audio sheet's player-view adapter (the artwork label). */
    componentadapters.ActiveAudioComponentAdapter getActiveAudioComponentAdapter();
}
