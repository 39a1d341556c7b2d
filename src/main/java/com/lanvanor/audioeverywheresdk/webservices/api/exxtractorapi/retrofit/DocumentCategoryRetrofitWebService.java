/*
 * Implements DocumentCategoryWebService for the Retrofit layer; an instance is built from a
 * DocumentCategoryRetrofitAPI handed to its constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;

public class DocumentCategoryRetrofitWebService implements DocumentCategoryWebService {
    public DocumentCategoryRetrofitWebService(DocumentCategoryRetrofitAPI documentCategoryRetrofitAPI) {
    }
}
