/*
 * Hands out one shared, immutable, empty list of Class objects.
 */
package app.db;

import java.util.Collections;
import java.util.List;

public final class EmptyClassLists {

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
