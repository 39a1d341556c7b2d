/*
 * Builds a Jackson ObjectMapper set up for the SDK's backend models. On construction it registers
 * one mapping module for each API area (channel info, document categories, locations, log files,
 * playback, server, server config and state, users, hard drives and stats), then relaxes
 * deserialization so that unknown fields are tolerated.
 */
package com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ChannelInfoAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.DocumentCategoryMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.HardDriveAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.LocationMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.LogFileAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.PlaybackAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerConfigInfoAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerStateAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.StatsMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UserAPIMappingModule;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app object to the correct serialized type.
 */
public class AppObjectMapper extends ObjectMapper {

    /**
     * Constructor for a new AppObjectMapper.
     */
    public AppObjectMapper() {
        // Registering in the constructor means every instance is ready to read and write SDK
        // models with no extra setup step from callers.
        this.registerModules(buildModules());
        // With this off, JSON fields that no registered module or model declares are skipped
        // instead of throwing, so extra fields in a response do not fail parsing.
        this.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Builds the modules contained in the SDK.
     *
     * @return The list of module this service has.
     */
    private List<Module> buildModules() {
        // The double-brace initializer is an anonymous ArrayList subclass; a new list of new
        // module instances is built on each call, so mappers never share module objects.
        return new ArrayList<Module>() {{
            add(new ChannelInfoAPIMappingModule());
            add(new DocumentCategoryMappingModule());
            add(new LocationMappingModule());
            add(new LogFileAPIMappingModule());
            add(new PlaybackAPIMappingModule());
            add(new ServerAPIMappingModule());
            add(new ServerConfigInfoAPIMappingModule());
            add(new ServerStateAPIMappingModule());
            add(new UserAPIMappingModule());
            add(new HardDriveAPIMappingModule());
            add(new StatsMappingModule());
        }};
    }
}
