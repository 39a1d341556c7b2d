package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates (written by the data-binding compiler for the app
 * module): the app's own mapper, which brings in the mappers of all modules it depends on.
 * The mappers are named here and loaded when a layout is first looked up; one that is not in the
 * build (the app's own, until all its bindings compile) is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.evlario.sen");
    addMapper("com.lormeria.shamir.feature.auth");
    addMapper("com.lormeria.fourier.chromecast");
    addMapper("com.lormeria.maxwell.core");
    addMapper("com.lormeria.sen.base.ui");
    addMapper("com.lormeria.sen.feature.promo");
    addMapper("com.lormeria.bardeen.feature.audio");
    addMapper("com.lormeria.bardeen.feature.fixture");
    addMapper("com.lormeria.bardeen.feature.media.download");
    addMapper("com.lormeria.bardeen.feature.telvilia");
    addMapper("com.lormeria.bardeen.feature.today");
    addMapper("com.lormeria.eratosthenes.feature.geolocation");
    addMapper("com.lormeria.fourier");
    addMapper("com.zeerak.riotlivekit");
    addMapper("xyz.bellalor.fourier.stadium.v2");
  }
}
