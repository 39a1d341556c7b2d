/*
 * Value holder returned as a media channel result. It carries a status, custom JSON data and a
 * media error. All three are set once in the constructor and returned unchanged by the getters,
 * including null if the caller passed null.
 */
package io;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class MediaResult implements RemoteMediaClient.MediaChannelResult {
    public final Status status;
    public final JSONObject json;
    public final MediaError mediaError;

    public MediaResult(Status status, JSONObject jSONObject, MediaError mediaError) {
        this.status = status;
        this.json = jSONObject;
        this.mediaError = mediaError;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final JSONObject getCustomData() {
        return this.json;
    }

    @Override
    public final MediaError getMediaError() {
        return this.mediaError;
    }
}
