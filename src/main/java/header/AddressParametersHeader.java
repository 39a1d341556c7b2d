package header;

/** This interface represents header fields
 * whose value is an Address, with parameters.
 */
public interface AddressParametersHeader extends Address, ParametersHeader, Header {}
