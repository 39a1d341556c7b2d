package binding

import androidx.databinding.DataBindingComponent
import app.ui3.BindingComponentMarker

/**
 * The default data-binding component (DataBindingUtil.setDefaultComponent in SenApplication):
 * hands the layouts' instance binding adapters to the generated bindings.
 */
class BindingMapper : DataBindingComponent {

    private val bindingComponentMarker = BindingComponentMarker()

    override fun getBindingComponentMarker(): BindingComponentMarker = bindingComponentMarker

    private val activeAudioComponentAdapter = componentadapters.ActiveAudioComponentAdapter()

    override fun getActiveAudioComponentAdapter() = activeAudioComponentAdapter
}
