/*
 * Names the User keys "token", "level", "name" and "password" for its fields, leaves out nulls
 * when writing, and names the arguments of User's four-argument constructor; the empty body never
 * runs, as Jackson takes only annotations from a mix-in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserMixInAnnotations extends User {
    @JsonProperty("token")
    public String mToken;

    @JsonProperty("level")
    public Integer mUserLevel;

    @JsonProperty("name")
    public String mName;

    @JsonProperty("password")
    public String mPassword;

    UserMixInAnnotations(
            @JsonProperty("token") String mToken,
            @JsonProperty("level") int mUserLevel,
            @JsonProperty("name") String mName,
            @JsonProperty("password") String mPassword) {
    }
}
