/*
 * Declares a token provider: current token, listener registration, and fetching tokens.
 */
package pubsub;

import adapter.PodcastSectionModelAdapter;

public interface TokenSource {

    /**
     * Has no methods, so it works only as a marker type.
     */
    interface Listener {
    }

    String getToken();

    void subscribe(Listener listener);

    PodcastSectionModelAdapter<String> fetchTokens();
}
