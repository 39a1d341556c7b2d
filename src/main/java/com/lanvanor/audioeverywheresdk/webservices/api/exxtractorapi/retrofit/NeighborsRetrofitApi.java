package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

/**
 * A REST API interface that can be used by Retrofit. It's the API used by {@code NeighborsRetrofitWebService}.
 */
public interface NeighborsRetrofitApi { }
