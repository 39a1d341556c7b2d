/*
 * Contract for opening a URL, returning whether it was opened.
 */
package app.links;

public interface UrlOpener {
    boolean openUrl(final String url);
}
