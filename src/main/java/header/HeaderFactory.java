package header;

import android.javax.sip.header.Header;
import android.javax.sip.header.ProxyAuthenticateHeader;
import android.javax.sip.header.ProxyAuthorizationHeader;

/**
 * This is the factory for creating Headers.
 */

public interface HeaderFactory {

    
	/** 
	 * create an authorization header
	 */
    public AuthorizationHeader createAuthorizationHeader (String scheme);
    
    
    /**
     * Create a ProxyAuthenticate header.
     *
     * @param scheme String containing the authentication scheme
     *
     * @return the newly created ProxyAuthenticate Header
     */
    public ProxyAuthenticateHeader
    		createProxyAuthenticateHeader (String scheme);

    /**
     * Creates a ProxyAuthorizationHeader.
     * @param scheme String containing the authentication scheme
     * @return ProxyAuthorizationHeader the created ProxyAuthorizationHeader.
     */
    public ProxyAuthorizationHeader createProxyAuthorizationHeader(String scheme);
            
    
    /**
     * The general entry point for any header that has no dedicated create method. Parsing the
     * value is left to the implementation.
     */
    public Header createHeader(String name, String value) ;

    
}
