/*
 * MoAccessException with the fixed message "InvalidReference" that records the issuing MO and the
 * referenced object, writing the text "null" when no object is given.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class InvalidReferenceException extends MoAccessException{
    public InvalidReferenceException(String issuer, Object referencedObject){
        super("InvalidReference");
        addVariableValue("MO issueing the exception : " , issuer);
        if (referencedObject == null){
            addVariableValue("Referenced object         : " , "null");
        } else {
            addVariableValue("Referenced object         : " , referencedObject);
        }
    }
}
