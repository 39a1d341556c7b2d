package com.evlario.sen.ui

import com.evlario.sen.R
import com.evlario.sen.SenApplication
import kotlinx.coroutines.flow.FlowCollector
import app.video.mapping.ShowVideo

/**
 * Binds every list of videos it receives, together with the ads unit,
 * to the fragment's top featured videos.
 */
class AdsListCollector(
   private val fragment: FeaturedFragment
) : FlowCollector<List<ShowVideo>> {

    override suspend fun emit(value: List<ShowVideo>) {
    
    updateAds(value);
    } 
    
   /**
    * Each call rebinds the whole set, so the last list received is what is shown.
    */
   suspend fun updateAds(ads: List<ShowVideo>){
   
   // Needs the fragment's view binding, so it must only run while the view exists.
   fragment.binding.todayFeaturedVideos.updateState(
            selected        = SenApplication.sessionManager,
            selectedIndex   = R.string.ads_unit_id,
            list            = ads,
            onClick = TopVideoClickHandler(fragment)
        )
   
   }

}
