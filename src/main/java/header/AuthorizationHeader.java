package header;

import android.javax.sip.address.URI;
import android.javax.sip.header.Header;

 /**
  * The Authorization Header allows the client to authenticate itself
  * with respect to a realm.
  */

 public interface AuthorizationHeader extends ParametersHeader, Header {

     /** 
      * Sets the relam of the Authroization Header.
      * @param realm - new realm of this Authorization Header.
      */ 
     public void setRealm(String realm);

     /** 
      * Gets the realm of this Authorization Header.
      * @return String - the realm of this Authorization Header.
      */
     public String getRealm();

     /** 
      * Sets the username of this Authorization Header with respect
      * to the realm supplied.
      * @param username - the new username of this Authorization Header.
      */
     public void setUsername(String username);

     /** 
      * Retrieves the username of this Authorization Header.
      * @return String - the username of this Authorization Header.
      */
     public String getUsername();

     /** 
      * Sets the nonce for the challenging server.
      * @param nonce - the nonce supplied from the challenging server.
      */
     public void setNonce(String nonce);	

     /** 
      * Retrieves the nonce value supplied from the server for this 
      * Authorization Header.
      * @return String - the nonce value sent from the server.
      */
     public String getNonce();

     /**
      * Read-only through this interface, since no setter for the URI is declared.
      */
     public URI getURI();

     public void setCNonce(String cnonce);

     public String getCNonce();

     /**
      * The nonce count is an int, while the other digest fields are Strings.
      */
     public void setNonceCount(int nonceCount);

     public void setResponse(String response);

     public String getResponse();

     /**
      * Opaque, qop and algorithm can be set through this interface, but it declares no getters for
      * them.
      */
     public void setOpaque(String opaque);

     public void setQop(String qop);

     public void setAlgorithm(String algorithm);
 }
