/*
 * Maps a Schedule's JSON keys "hour", "days", "expirationDate" and "timezone" onto its fields by
 * name, leaves out nulls on output, and names the arguments of Schedule's four-argument
 * constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * Mix-in annotations for a {@link Schedule}.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScheduleMixinAnnotations extends Schedule {

    @JsonProperty("hour")
    private List<String> mHourRange;

    @JsonProperty("days")
    private List<Integer> mDaysRange;

    /**
     * A boxed Long, so a missing or null expiration stays null and is then omitted on output.
     */
    @JsonProperty("expirationDate")
    private Long mExpirationDate;

    @JsonProperty("timezone")
    private String mTimeZoneIdentifier;

    public ScheduleMixinAnnotations(
            @JsonProperty("hour") List<Integer> hourRange,
            @JsonProperty("days") List<Integer> daysRange,
            @JsonProperty("expirationDate") Long expirationDate,
            @JsonProperty("timezone") String timeZoneIdentifier) {
    }
}
