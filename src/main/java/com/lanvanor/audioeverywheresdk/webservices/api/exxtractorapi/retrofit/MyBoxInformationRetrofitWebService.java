/*
 * Implements ExxtractorInformationWebService for the Retrofit layer; the constructor takes a
 * MyBoxInformationRetrofitAPI plus the FeaturesHelper Ex'tractor API version to build an instance.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;

public class MyBoxInformationRetrofitWebService implements ExxtractorInformationWebService {
    public MyBoxInformationRetrofitWebService(MyBoxInformationRetrofitAPI myBoxInformationRetrofitAPI, FeaturesHelper.ExxtractorApiVersion exxtractorApiVersion) {
    }
}
