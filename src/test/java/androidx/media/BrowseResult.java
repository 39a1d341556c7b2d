package androidx.media;

/** Test access to MediaBrowserServiceCompat.Result (package-private constructor): keeps what is sent. */
public class BrowseResult<T> extends MediaBrowserServiceCompat.Result<T> {
    public volatile T sent;

    public BrowseResult() {
        super("test");
    }

    @Override
    void onResultSent(T result) {
        sent = result;
    }
}
