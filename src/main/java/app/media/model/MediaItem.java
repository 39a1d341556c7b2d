/*
 * Read-only accessor contract for a media entry's identity, descriptive metadata, genre and tag
 * lists, license and link URLs.
 */
package app.media.model;

import java.util.List;

public interface MediaItem {
    String getId();
    String getName();
    String getDescription();
    List<String> getGenres();
    List<String> getTags();
    String getUrl();
    MediaLicense getLicense();
    String getLanguage();
    String getOrigin();
    String getVersion();
    String getArtworkUrl();
    String getSlug();
}
