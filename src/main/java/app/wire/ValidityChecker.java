/*
 * Accepts only the integers 0 through 3; INSTANCE is the shared stateless verifier.
 */
package app.wire;

public final class ValidityChecker implements IntVerifier {
    public static final IntVerifier INSTANCE = new ValidityChecker();

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
