package com.welrolin.sb;

/**

 * Generic exception for the SB java API.

 * Extends java.lang.RuntimeException, so the calling program has the 

 * the option of allowing the exception to terminate the program or 

 * exception handling.

 *

 * @see java.lang.RuntimeException

 */

   

public class SBException extends RuntimeException {

    public SBException() {}

   

    public SBException(String msg) {

	   super(msg);

    }    

}
