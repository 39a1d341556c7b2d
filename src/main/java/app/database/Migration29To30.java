package app.database;

/**
 * Version 29 to 30 only raises the version number.
 */
public final class Migration29To30 extends f6.b_2 {

    public Migration29To30() {

        super(29, 30);
    }

    @Override
    public void a(final i6.g_2 db) {

        // No schema changes.
    }
}
