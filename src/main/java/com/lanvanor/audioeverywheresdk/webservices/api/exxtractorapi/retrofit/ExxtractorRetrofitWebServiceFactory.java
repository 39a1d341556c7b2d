package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.dependenceinjection.WebServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;

import dagger.ObjectGraph;

/**
 * Factory builder of {@link WebService} for a Retrofit implementation.
 *
 * @see WebService
 */
public class ExxtractorRetrofitWebServiceFactory implements ExxtractorWebServiceFactory {

    /**
     * Builder of a {@link WebService} implementation.
     *
     * @param addressEndPoint target address for the webservice to communicate with the server side.
     * @param webServiceType  the type of the webservice implementation to be built.
     * @param exxtractorApiVersionNumber the selected Ex'tractor API version number.
     * @return a WebService implementation holding the selected end point address, its type and the selected API version number.
     */
    @Override
    public WebService buildWebService(
            String addressEndPoint,
            ExxtractorWebServiceType webServiceType,
            FeaturesHelper.ExxtractorApiVersion exxtractorApiVersionNumber
    ) {
        // Build our webservices module according to the chosen API version and box addresses
        WebServicesModule webServicesModule = new WebServicesModule();
        // End point and API version must be set before the graph is created, since the provided
        // services are built from this module.
        webServicesModule.setBoxEndPoint(addressEndPoint);
        webServicesModule.setApiVersion(exxtractorApiVersionNumber);

        /*
         * Instantiate the corresponding object graph
         */
        ObjectGraph myEXArchiverWebServiceComponent = ObjectGraph.create(webServicesModule);

        // Each call builds a fresh object graph, so the returned services share nothing with those
        // from earlier calls.
        switch (webServiceType) {
            case CHANNEL_INFO:
                return myEXArchiverWebServiceComponent.get(ChannelInfoWebService.class);
            case EXXTRACTOR_INFORMATION:
                return myEXArchiverWebServiceComponent.get(ExxtractorInformationWebService.class);
            case PLAYBACK:
                return myEXArchiverWebServiceComponent.get(PlaybackWebService.class);
            case EXXTRACTOR_LOCATION:
                return myEXArchiverWebServiceComponent.get(ExxtractorLocationService.class);
            case DOCUMENT_CATEGORY:
                return myEXArchiverWebServiceComponent.get(DocumentCategoryWebService.class);
            case AUTHENTICATION:
                return myEXArchiverWebServiceComponent.get(AuthenticationWebService.class);
            case USER:
                return myEXArchiverWebServiceComponent.get(UserWebService.class);
            case NEIGHBORS:
                return myEXArchiverWebServiceComponent.get(NeighborsWebService.class);
            case SERVER_CONFIG:
                return myEXArchiverWebServiceComponent.get(ServerConfigWebService.class);
            case SERVICE_ACTIONS:
                return myEXArchiverWebServiceComponent.get(ServerActionsWebService.class);
            case STAT:
                return myEXArchiverWebServiceComponent.get(StatWebService.class);
            // Types not listed here yield null, which callers have to check before use.
            default:
                return null;
        }
    }
}
