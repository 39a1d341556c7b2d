/*
 * Maps the key "url" to the mURL field of LogFile and names the argument of its String
 * constructor; the empty body never runs, since only annotations carry over.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LogFileMixInAnnotations extends LogFile {
    @JsonProperty("url")
    public String mURL;

    LogFileMixInAnnotations(
            @JsonProperty("url") String mURL) {
    }
}
