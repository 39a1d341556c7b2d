package app.audio2;

/** This module's BR: the app's binding variable ids (see generated.BR). */
public class BR extends generated.BR {
}
