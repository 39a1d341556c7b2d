/*
 * A named item that is not a segment: the name becomes the BaseItem identifier, and a label and an
 * untyped metadata map are stored exactly as given.
 */
package app.media.model2;

import java.util.Map;

public class CustomEvent extends BaseItem {
    public String label;
    public Map metadata;

    public CustomEvent(String name, String label, Map metadata) {
        super(name);
        this.label = label;
        this.metadata = metadata;
    }

    public String getLabel() {
        return label;
    }

    public Map getMetadata() {
        return metadata;
    }
}
