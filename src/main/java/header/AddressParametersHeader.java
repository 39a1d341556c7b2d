package header;

import android.javax.sip.address.Address;
import android.javax.sip.header.Header;

/** This interface represents header fields
 * whose value is an Address, with parameters.
 */
public interface AddressParametersHeader extends Address, ParametersHeader, Header {}
