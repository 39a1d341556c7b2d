package header;

import android.javax.sip.header.Header;

/**
 * The Reason Header carries a cause, a protocol and a text.
 */
public interface ReasonHeader extends ParametersHeader, Header {

    /** 
     * Sets the cause/reason code of this Reason
     * Header
     *
     * @param cause the new cause.  
     */
    public void setCause(int cause) ;

    /** 
     * Sets the reason protocol of this Reason header.
     * @param protocol the new String reason protocol value.
     */
    public void setProtocol(String protocol) ;

    /** 
     * Sets the text of this Reason header.
     * @param text the new String text value.
     */
    public void setText(String text)  ;
}
