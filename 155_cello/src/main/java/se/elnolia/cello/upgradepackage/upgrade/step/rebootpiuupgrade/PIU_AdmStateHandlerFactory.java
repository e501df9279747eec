package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Singleton that holds at most one PIU_AdmStateHandler, shared by every caller of instance().
 */
public class PIU_AdmStateHandlerFactory {
	private PIU_AdmStateHandler myPIU_AdmStateHandler = null;

	/**
	 * Built when the class is loaded, so instance() never returns null.
	 */
	private static PIU_AdmStateHandlerFactory myPIU_AdmStateHandlerFactory = new PIU_AdmStateHandlerFactory();

	private PIU_AdmStateHandlerFactory() {
		if (Trace.valid(getClass() , 20)) {
			Trace.debug(getClass() , 20 , "PIU_AdmStateHandlerFactory ()");
		}
	} /*
	 * We have a singleton pattern.
	 */

	/*
	 * <h2> Functional behaviour: </h2> The create method returns the
	 * AdmStateHandler held by this factory, creating it on first use.
	 */

	/**
	 * @throws PIU_AdmStateHandlerFactoryException
	 */
	public PIU_AdmStateHandler createPIU_AdmStateHandler() throws PIU_AdmStateHandlerFactoryException {
		if (Trace.valid(getClass() , 20)) {
			Trace.debug(getClass() , 20 , "createPIU_AdmStateHandler()");
		}
		// After removePIU_AdmStateHandlers has cleared the held handler, the next call builds a
		// fresh one.
		if (myPIU_AdmStateHandler == null)
			myPIU_AdmStateHandler = new PIU_AdmStateHandler();
		return myPIU_AdmStateHandler;
	} // end createPIU_AdmStateHandler ()

	/*
	 * <h2> Functional behaviour: </h2> The get methods return the
	 * AdmStateHandler held by this factory; the argument is only traced.
	 */

	/**
	 * @return the myPIU_AdmStateHandler
	 */

	public PIU_AdmStateHandler getPIU_AdmStateHandler(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit) {
		if (Trace.valid(getClass() , 20)) {
			Trace.debug(getClass() , 20 , "getPIU_AdmStateHandler(UpgradeablePlugInUnit anUpgradeablePlugInUnit)" ,
					"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit);
		}
		return myPIU_AdmStateHandler;
	} // end getPIU_AdmStateHandler ( UpgradeablePlugInUnit anUpgradeablePlugInUnit )

	/**
	 * Same as the single-unit variant; the Vector is only traced.
	 */
	public PIU_AdmStateHandler getPIU_AdmStateHandler(Vector anUpgradeablePlugInUnits) {
		if (Trace.valid(getClass() , 20)) {
			Trace.debug(getClass() , 20 , "getPIU_AdmStateHandler(Vector anUpgradeablePlugInUnits)" ,
					"anUpgradeablePlugInUnits: " + anUpgradeablePlugInUnits);
		}
		return myPIU_AdmStateHandler;
	} // end getPIU_AdmStateHandler ( Vector anUpgradeablePlugInUnits )

	/**
	 * @return Will return the only instance.
	 */
	public static PIU_AdmStateHandlerFactory instance() {
		if (Trace.valid(PIU_AdmStateHandlerFactory.class , 20)) {
			Trace.debug(PIU_AdmStateHandlerFactory.class  , 20 ,
					"instance ()");
		}
		return myPIU_AdmStateHandlerFactory;
	} // end instance ()

	/*
	 * <h2> Functional behaviour: </h2> The remove method forgets the
	 * AdmStateHandler if it is the one held by this factory.
	 */

	/**
	 * Remove the given handler if it is known by this factory.
	 */
	public void removePIU_AdmStateHandlers(PIU_AdmStateHandler anPIU_AdmStateHandler) {
		if (Trace.valid(getClass() , 20)) {
			Trace.debug(getClass() , 20 , "removePIU_AdmStateHandler(PIU_AdmStateHandler anPIU_AdmStateHandler)" ,
					"anPIU_AdmStateHandler: " + anPIU_AdmStateHandler);
		}
		// A null argument or a different handler leaves the held one in place; that case is only
		// traced, at level 22.
		if (myPIU_AdmStateHandler != null && myPIU_AdmStateHandler.equals(anPIU_AdmStateHandler)) {
			myPIU_AdmStateHandler = null;
		} else {
			if (Trace.valid(getClass() , 22)) {
				Trace.debug(getClass() , 22 , "removePIU_AdmStateHandler(java.util.Vector anUpgradeablePlugInUnits)" ,
						"Trying to remove a PIU admin state handler that is not known by this factory." +
						"\n\tanPIU_AdmStateHandler: " + anPIU_AdmStateHandler + "\n\tmyPIU_AdmStateHandler: " + myPIU_AdmStateHandler);
			}
		}
	} // end removePIU_AdmStateHandlers( PIU_AdmStateHandler
	// anPIU_AdmStateHandler )
} // end PIU_AdmStateHandlerFactory
