/*
 * Builds the HTTP and JSON stack for calls to a box endpoint and wraps each Retrofit API proxy in
 * its web service implementation. The methods form a chain: provideObjectMapper feeds
 * provideConverter, that converter plus provideOkHttpClient feed provideRestAdapter, the
 * RestAdapter creates each API proxy, and each proxy is passed to the matching web service
 * constructor. boxEndPoint and apiVersion are plain fields shared by all methods and read only
 * when a method runs. setBoxEndPoint and setApiVersion must therefore be called before a
 * RestAdapter or a versioned service is first requested.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;

public class WebServicesModule {

    /**
     * Base URL for every RestAdapter; it is null until setBoxEndPoint runs. A later change affects
     * only adapters built afterwards.
     */
    private String boxEndPoint;
    /**
     * Passed only to the channel info, playback and box information services; the other services
     * are built without it.
     */
    private FeaturesHelper.ExxtractorApiVersion apiVersion;

    /**
     * Returns a new AppObjectMapper on each call, so no mapper instance is shared between
     * converters.
     */
    ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new AppObjectMapper();
        // Lets the parser accept a backslash before any character in a JSON string instead of
        // failing. For example, a backslash followed by an apostrophe parses to a plain
        // apostrophe.
        objectMapper.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER, true);
        return objectMapper;
    }

    Converter provideConverter(ObjectMapper objectMapper) {
        // Every API proxy writes request bodies and reads responses through this Jackson
        // converter, so the mapper settings above apply to all of them.
        return new JacksonConverter(objectMapper);
    }

    OkHttpClient provideOkHttpClient() {
        // A new client per call; its connection pool and settings are not shared with clients from
        // earlier calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        // 30-second client timeouts
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        // A server that accepts the connection but sends no data for this long makes the call fail
        // with a timeout.
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);

        return okHttpClient;
    }

    RestAdapter provideRestAdapter(Converter converter, OkHttpClient okHttpClient) {
        RestAdapter.Builder builder = new RestAdapter.Builder();

        // Read at call time, so the endpoint used is whatever setBoxEndPoint last stored before
        // this adapter was built.
        builder.setEndpoint(boxEndPoint);
        builder.setConverter(converter);
        // OkClient adapts the OkHttp client to Retrofit's client interface and keeps the connect
        // and read timeouts set above.
        builder.setClient(new OkClient(okHttpClient));

        // Logging is off so request and response headers and bodies are not written to the log.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);

        return builder.build();
    }

    ChannelInfoRetrofitAPI provideChannelInfoRetrofitAPI(RestAdapter restAdapter) {
        // Retrofit returns a proxy that turns each annotated interface method into an HTTP call
        // against the adapter's endpoint. Each API method below follows the same pattern with its
        // own interface.
        return restAdapter.create(ChannelInfoRetrofitAPI.class);
    }

    PlaybackRetrofitAPI providePlaybackRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter.create(PlaybackRetrofitAPI.class);
    }

    MyBoxInformationRetrofitAPI provideMyBoxInformationRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter.create(MyBoxInformationRetrofitAPI.class);
    }

    LocationRetrofitApi provideExxtractorLocationRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(LocationRetrofitApi.class);
    }

    DocumentCategoryRetrofitAPI provideDocumentCategoryRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter.create(DocumentCategoryRetrofitAPI.class);
    }

    AuthenticationRetrofitApi provideAuthenticationRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(AuthenticationRetrofitApi.class);
    }

    UserRetrofitApi provideUserRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(UserRetrofitApi.class);
    }

    NeighborsRetrofitApi provideNeighborsRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(NeighborsRetrofitApi.class);
    }

    ServerConfigRetrofitApi provideServerConfigRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(ServerConfigRetrofitApi.class);
    }

    /**
     * Constructed with new around a ServerConfigRetrofitApi proxy made by the given adapter.
     */
    ServerConfigRetrofitWebService provideServerConfigRetrofitWebService(RestAdapter restAdapter) {
        // Each call creates its own proxy, separate from the one the ServerConfigRetrofitApi
        // binding gives provideServerConfigWebService.
        return new ServerConfigRetrofitWebService(restAdapter.create(ServerConfigRetrofitApi.class));
    }

    ServerActionsRetrofitApi provideServerActionsRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(ServerActionsRetrofitApi.class);
    }

    StatRetrofitApi provideStatRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(StatRetrofitApi.class);
    }

    ChannelInfoWebService provideChannelInfoRetrofitWebService(ChannelInfoRetrofitAPI channelInfoRetrofitApi) {
        // Captures apiVersion as it stands during this call; setApiVersion afterwards does not
        // reach services already built.
        return new ChannelInfoRetrofitWebService(channelInfoRetrofitApi, apiVersion);
    }

    PlaybackWebService providePlaybackRetrofitWebService(PlaybackRetrofitAPI playbackRetrofitApi) {
        return new PlaybackRetrofitWebService(playbackRetrofitApi, apiVersion);
    }

    ExxtractorInformationWebService provideMyBoxInformationWebService(
            MyBoxInformationRetrofitAPI myBoxInformationRetrofitApi) {

        return new MyBoxInformationRetrofitWebService(myBoxInformationRetrofitApi, apiVersion);
    }

    ExxtractorLocationService provideExxtractorLocationServices(
            LocationRetrofitApi locationRetrofitApi) {

        // No apiVersion is passed, unlike the channel info, playback and box information services.
        return new LocationRetrofitWebService(locationRetrofitApi);
    }

    DocumentCategoryWebService provideDocumentCategoryServices(
            DocumentCategoryRetrofitAPI documentCategoryRetrofitApi) {

        return new DocumentCategoryRetrofitWebService(documentCategoryRetrofitApi);
    }

    /**
     * Despite the method name, this returns an authentication service built on
     * AuthenticationRetrofitApi.
     */
    AuthenticationWebService provideUserWebService(AuthenticationRetrofitApi authenticationRetrofitApi) {
        return new AuthenticationRetrofitWebService(authenticationRetrofitApi);
    }

    /**
     * Named create rather than provide, and the adapter calls it by this name, so a rename must be
     * mirrored in the adapter's get.
     */
    UserWebService createUserWebService(UserRetrofitApi userRetrofitApi) {
        return new UserRetrofitWebService(userRetrofitApi);
    }

    NeighborsWebService provideNeighborsWebService(NeighborsRetrofitApi neighborsRetrofitApi) {
        return new NeighborsRetrofitWebService(neighborsRetrofitApi);
    }

    ServerConfigWebService provideServerConfigWebService(ServerConfigRetrofitApi serverConfigRetrofitApi) {
        // Same class that provideServerConfigRetrofitWebService returns, but built on the proxy
        // passed in rather than on a new one.
        return new ServerConfigRetrofitWebService(serverConfigRetrofitApi);
    }

    ServerActionsWebService provideServerActionsWebService(ServerActionsRetrofitApi serverActionsRetrofitApi) {
        return new ServerActionsRetrofitWebService(serverActionsRetrofitApi);
    }

    StatWebService provideStatWebService(StatRetrofitApi statRetrofitApi) {
        return new StatRetrofitWebService(statRetrofitApi);
    }

    /**
     * Must run before the first RestAdapter is built; adapters made earlier keep the value they
     * read.
     */
    public void setBoxEndPoint(String boxEndPoint) {
        this.boxEndPoint = boxEndPoint;
    }

    /**
     * Must run before the channel info, playback or box information service is built, because
     * those read the field when they are created.
     */
    public void setApiVersion(FeaturesHelper.ExxtractorApiVersion apiVersion) {
        this.apiVersion = apiVersion;
    }
}
