package header;

import java.util.Iterator;

/** 
 * This interface represents header field that carries parameters. 
 * It allows for a parameter to be added,
 * retrieved, or removed from the header.
 */

public interface ParametersHeader  {

    /**
     * Gets the value of the parameter specified by name. 
     * @param name the String name of the parameter to return
     * @return the String value of the specified parameter
     */

    public String getParameter(String name);

    /** 
     * Return an iterator of parameters (Strings) open for iteration.
     * @return - an Iterator object over the parameter names.
     */
    public Iterator getParameterNames();

    /** 
     * Remove the parameter with the given name.
     */
    public void removeParameter(String name) ;

    /** 
     *  sets the value of the specified parameter.
     * @param name - a String specifying the parameter name
     * @param value - String specifying the parameter value
     */
    public void setParameter(String name, String value) ;


}
