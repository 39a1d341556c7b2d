/*
 * Holds the promo for the current channel and turns a tap on it into a radio stream.
 * setRemoteChannel loads the promo and stores its channel and promo ids. openPromo uses that
 * channel id to fetch a stream, sends it through streamFlow, then dismisses the promo.
 */
package promo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.promo.PromoUseCase
import app.promo2.PromoEntity
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PromoViewModel(private val promoUseCase: PromoUseCase) : ViewModel() {


    /**
     * This is a rendezvous channel, so send suspends until a collector takes the stream.
     */
    val streamFlow = Channel<RadioStream>(0)
    var channelId: String? = null
    var activePromoId: String? = null

    val promoState = MutableLiveData<PromoEntity?>().apply {
        value = null
    }

    /** The name the active audio sheet's binding reads. */
    val promo get() = promoState

    fun dismissPromo(){
        // The id is read before the state is cleared, and the background call below reports this
        // id.
        val id = activePromoId
        promoState.value = null
        // This runs in its own scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel it.
        CoroutineScope(Dispatchers.IO).launch{
            promoUseCase.dismissPromo(id)
        }
    }

    fun openPromo(){
        viewModelScope.launch {
            val stream = promoUseCase.getRadioStream(channelId)
            if (stream != null) {
                streamFlow.send(stream)
            }
            dismissPromo()
        }
    }

    fun setRemoteChannel(activeChannelId:String) {
        viewModelScope.launch{
            val info =  promoUseCase.getPromo(activeChannelId)
            // A null result keeps the previous channel, promo id and state.
            if(info != null){
                channelId = info.channelId
                activePromoId = info.promoId
                promoState.value = info
            }

        }
    }

}
