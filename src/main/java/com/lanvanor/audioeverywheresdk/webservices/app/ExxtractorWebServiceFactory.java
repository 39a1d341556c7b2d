package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Defines a factory that builds web services based on a base url to the exxtractor and
 * the version of the exxtractor api.
 */
public interface ExxtractorWebServiceFactory {

    /**
     * Constructs a {@link com.lanvanor.audioeverywheresdk.webservices.WebService} with
     * the given base url and the given version.
     *
     *
     * @param url The url.
     * @param serviceType The service type this web service builds.
     * @param version The version the service should construct.
     * @return The web service that was built.
     */
    WebService buildWebService(final String url,
                               final ExxtractorWebServiceType serviceType,
                               final FeaturesHelper.ExxtractorApiVersion version);

    /**
     * Type of exxtractor web services that this factory can build.
     */
    public enum ExxtractorWebServiceType {
        /**
         * Each constant names one kind of service the factory can be asked for. Adding a constant
         * means each factory must be able to build that type, and the version still decides which
         * implementation is returned.
         */
        PLAYBACK, CHANNEL_INFO, EXXTRACTOR_INFORMATION, EXXTRACTOR_LOCATION, DOCUMENT_CATEGORY, AUTHENTICATION, USER, NEIGHBORS, SERVER_CONFIG, SERVICE_ACTIONS, STAT
    }
}
