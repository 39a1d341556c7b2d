/*
 * Jackson module for reading a Location together with its nested parts: it registers mix-ins for
 * the welcome advertisement, the skin, the venue detail and the location itself.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the location mapping module.
 */
public class LocationMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(Advertisement.class, AdvertisementMixinAnnotations.class);

        context.setMixInAnnotations(Skin.class, SkinMixinAnnotation.class);

        // The order of these calls does not matter, but all four must be registered before the
        // mapper first handles a Location, since it caches its deserializers.
        context.setMixInAnnotations(VenueDetail.class, VenueDetailMixinAnnotations.class);

        context.setMixInAnnotations(Location.class, LocationMixinAnnotations.class);
    }
}
