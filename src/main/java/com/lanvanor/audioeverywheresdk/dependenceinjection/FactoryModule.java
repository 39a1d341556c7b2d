/*
 * Supplies the web service factory binding by choosing the Retrofit-based implementation, and
 * builds a new instance on every call.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ExxtractorRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

public class FactoryModule {

    ExxtractorWebServiceFactory provideExxtractorWebServiceFactory()
    {
        return new ExxtractorRetrofitWebServiceFactory();
    }
}
