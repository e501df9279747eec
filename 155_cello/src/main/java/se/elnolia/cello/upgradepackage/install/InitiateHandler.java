/*
 * Initiates the data of an upgrade package MO from its control file by handing the work to a new
 * Initiator, then maps what that call throws onto the exceptions declared here. Both overloads run
 * the same sequence: an optional debug trace of the arguments, the Initiator call, then
 * translation of failures. Validation errors become UCF_ValidationException, an InitiateException
 * passes through unchanged, and any other Throwable is traced as an error and rewrapped as
 * InitiateException. The class holds no state, so each call is independent of the others.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;

import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.initiate.Initiator;
import se.elnolia.cello.upgradepackage.main.UCF_ValidationException;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * This class is used to initiate a UP MO with UP data.
 */
public class InitiateHandler {

    /**
     * Initiates the MO data of the given UP MO.
     * 
     * @param anUP_MO
     * @param anOriginalUCF
     * @param aProductNumber
     * @param aProductRevision
     * @param anUCF_PathOnFtpServer
     * @throws UCF_ValidationException
     * @throws InitiateException
     * @throws ActionNotAllowedException
     */
    public void initiateUP(UpgradePackageMoExtended anUP_MO, File anOriginalUCF, String aProductNumber,
	    String aProductRevision, String anUCF_PathOnFtpServer) throws UCF_ValidationException, InitiateException,
	    ActionNotAllowedException {
	// Guarding with Trace.valid keeps the argument string from being built when level 20 debug
	// tracing is off.
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(getClass(), 20, "initiateUP(UpgradePackageMoExtended anUP_MO, File anOriginalUCF, String"
		    + " aProductNumber, String aProductRevision, String anUCF_PathOnFtpServer)",
		    "\n\tanUP_MO: " + anUP_MO + "\n\tanOriginalUCF: " + SuLib.toString(anOriginalUCF)
			    + "\n\taProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision
			    + "\n\tanUCF_PathOnFtpServer: " + anUCF_PathOnFtpServer);
	}
	try {
	    // A new Initiator is created for each call, and no Initiator is kept in this class.
	    new Initiator().initiateMoData(anUP_MO, anOriginalUCF, aProductNumber, aProductRevision,
		    anUCF_PathOnFtpServer);
	} catch (ValidateException ve) {
	    // Only the text of the validation failure is carried into UCF_ValidationException. This
	    // catch must stay ahead of the Throwable clause, or validation errors would be reported as
	    // InitiateException.
	    throw new UCF_ValidationException(ve.toString());
	} catch (InitiateException ie) {
	    // Rethrown as is, so an InitiateException from the Initiator is not wrapped a second time
	    // by the clause below.
	    throw ie;
	} catch (Throwable t) {
	    Trace.error(this.getClass(), "initiateUP(String aRequestingFunctionName, UpgradePackageMoExtended"
		    + " anUP_MO, File anOriginalUCF, String aProductNumber, String" + " aProductRevision, String anUCF_PathOnFtpServer)", "Throwable caught", t);
	    // The new exception holds only t.toString(), so the stack trace of the cause survives only
	    // in the error trace written just above.
	    throw new InitiateException(t.toString());
	}
    }

    /**
     * 
     * Initiates the MO data of the given UP MO. The invoked action is only
     * traced.
     * 
     * @param anUP_MO
     * @param anOriginalUCF
     * @param aProductNumber
     * @param aProductRevision
     * @param anUCF_PathOnFtpServer
     * @param anInvokedAction
     * @throws UCF_ValidationException
     * @throws InitiateException
     * @throws ActionNotAllowedException
     */
    public void initiateUP(UpgradePackageMoExtended anUP_MO, File anOriginalUCF, String aProductNumber,
	    String aProductRevision, String anUCF_PathOnFtpServer, ActionResultDataTypeOfInvokedActionValue anInvokedAction)
				throws UCF_ValidationException, InitiateException, ActionNotAllowedException {
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(getClass(), 20, "initiateUP(UpgradePackageMoExtended anUP_MO, File anOriginalUCF, String"
		    + " aProductNumber, String aProductRevision, String anUCF_PathOnFtpServer, "
		    + "ActionResultDataTypeOfInvokedActionValue anInvokedAction)",
		    "\n\tanUP_MO: " + anUP_MO + "\n\tanOriginalUCF: " + SuLib.toString(anOriginalUCF)
			    + "\n\taProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision
			    + "\n\tanUCF_PathOnFtpServer: " + anUCF_PathOnFtpServer + "\n\tanInvokedAction: "
			    + anInvokedAction);
	}
	try {
	    new Initiator().initiateMoData(anUP_MO, anOriginalUCF, aProductNumber, aProductRevision,
		    anUCF_PathOnFtpServer);
	} catch (ValidateException ve) {
	    throw new UCF_ValidationException(ve.toString());
	} catch (InitiateException ie) {
	    throw ie;
	} catch (Throwable t) {
	    // The error trace names this overload with anInvokedAction in its signature text, which
	    // tells its failures apart in the log from those of the first overload.
	    Trace.error(this.getClass(), "initiateUP(String aRequestingFunctionName, UpgradePackageMoExtended"
		    + " anUP_MO, File anOriginalUCF, String aProductNumber, String"
		    + " aProductRevision, String anUCF_PathOnFtpServer, ActionResultDataTypeOfInvokedActionValue anInvokedAction)", "Throwable caught", t);
	    throw new InitiateException(t.toString());
	}
    }
}
