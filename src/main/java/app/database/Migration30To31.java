package app.database;

/**
 * Version 30 to 31 only raises the version number.
 */
public final class Migration30To31 extends f6.b_2 {

    public Migration30To31() {

        super(30, 31);
    }

    @Override
    public void a(final i6.g_2 db) {

        // No schema changes.
    }
}
