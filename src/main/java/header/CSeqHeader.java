package header;

import android.javax.sip.header.Header;

/** 
 * A CSeqHeader holds a sequence number and a method name.
 */

public interface CSeqHeader extends Header {

    /** 
     * Set the request method contained in this header.
     * 
     * @param method - the new method of this request.
     */ 
    public void setMethod(String method);

    /** 
     * Returns the request method contained in this header.
     * @return  - the method for this request.
     */
    public String getMethod(); 

    /** 
     *  Sets the sequence number of this Header.
     *  
     *  @param seqno - new sequence number for this Header.
     */
    public void setSeqNumber(long seqno) ;

    /** 
     * Returns the sequence number for this Header.
     * @return the sequence number for this Header.
     */
    public long getSeqNumber();
}
