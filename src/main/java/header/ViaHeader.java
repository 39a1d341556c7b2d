package header;

import android.javax.sip.header.Header;

/**
 * A header carrying a host, port, transport and protocol, plus parameters.
 */

public interface ViaHeader extends ParametersHeader, Header {

    /** 
     * Set the Host of this ViaHeader. 
     * @param host String to set the host to.
     */
    public void setHost(String host);

    /** 
     * Get the host field of this Via header. 
     * @return String host of via header.
     */
    public String getHost();

    /** 
     * Sets the port for this Via header.
     * @param port int to set the port to.
     */ 
    public void setPort(int port);

    /** 
     * Gets the port of this via header.
     * @return int port for Via header.
     */
    public int getPort();

    /** 
     * Sets the transport for the Via Header.
     * @param transport String to set the transport to.
     */
    public void setTransport(String transport);

    /** 
     * Returns the transport of this Via Header.
     * @return String transport for this via Header.
     */
    public String getTransport();



    /**
     * Returns the Protocol for this hop through the network.
     * @return String sipVersion Protocol version.
     */
    public String getProtocol();


}
