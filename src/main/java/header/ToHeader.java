package header;

import android.javax.sip.address.Address;
import android.javax.sip.header.Header;

/** 
 * A header carrying an address and parameters, with a tag.
 */

public interface ToHeader extends Address, ParametersHeader, Header {

    /**
     * Sets the tag value of this ToHeader.
     * @param tag the value of the tag.
     */
    public void setTag(String tag);

    /**
     * gets the tag value of this ToHeader.
     * @return tag the value of the tag.
     */
    public String getTag();

    /**
     * Redeclared to document equality for this header. Object.equals already exists, so this adds
     * no obligation.
     */
    public boolean equals(Object that);

}
