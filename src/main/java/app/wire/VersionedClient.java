/*
 * Builds its client through ClientFactory with a fixed identifier string and the flags false and
 * true.
 */
package app.wire;

import android.content.Context;

public final class VersionedClient extends BaseClient {
    @Deprecated
    public VersionedClient(String name, Context context, boolean enabled) {
        client = ClientFactory.create("h.3.2.2/n.android.3.2.2", context, false, true);
    }
}
