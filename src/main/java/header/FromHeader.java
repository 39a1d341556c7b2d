package header;

import android.javax.sip.address.Address;
import android.javax.sip.header.Header;

/** 
 * A header carrying an address and parameters, with a tag.
 */
public interface FromHeader extends Address, ParametersHeader, Header {

    /** 
     * Sets the new Tag value of this From Header.
     * @param tag - the new Tag of this From Header.
     */
    public void setTag(String tag);

    /** 
     * Gets the Tag value of this From Header.
     * @return String the Tag of this From Header.
     */ 
    public String getTag();

    /**
     * Redeclared to document equality for this header. Object.equals already exists, so this adds
     * no obligation.
     */
    public boolean equals(Object that);


}
