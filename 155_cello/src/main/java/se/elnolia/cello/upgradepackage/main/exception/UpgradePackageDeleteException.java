/*
 * Defines the UpgradePackageDelete exception, which can be built from a message, a causing
 * exception, or both. A cause is recorded only as its toString text under "origin exception". The
 * class extends MoAccessException directly, not UpgradePackageException.
 */
package se.elnolia.cello.upgradepackage.main.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class UpgradePackageDeleteException extends MoAccessException {
        
        public UpgradePackageDeleteException(String msg)
        {
                super("UpgradePackageDelete");
                addVariableValue("msg", msg);
        }
       
        public UpgradePackageDeleteException(Exception aThrowable)
        {
                super("UpgradePackageDelete");                
                // A null cause is skipped, so this constructor can produce an exception with no
                // variables at all.
                if(aThrowable != null)
                {
                        addVariableValue("origin exception", aThrowable.toString());
                }
        
        }
       
        
        public UpgradePackageDeleteException(String msg, Exception aThrowable)
        {
                super("UpgradePackageDelete");
                addVariableValue("msg", msg);
                
                // The message is always recorded, while the cause is added only when it is
                // non-null.
                if(aThrowable != null)
                {
                        addVariableValue("origin exception", aThrowable.toString());
                }
        
        }

}
