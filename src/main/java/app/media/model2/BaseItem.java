/*
 * Root of the model items: stores an identifier and reports it as the RequestInfo name.
 */
package app.media.model2;

import app.settings2.RequestInfo;

public abstract class BaseItem implements RequestInfo {
    public String id;

    public BaseItem(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return id;
    }
}
