package app.db;

import java.util.Collections;
import java.util.List;

/**
 * A holder for an empty, immutable class list.
 */
public final class EmptyClassLists extends EmptyDao {

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
