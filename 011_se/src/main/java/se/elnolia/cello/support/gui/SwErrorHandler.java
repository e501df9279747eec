package se.elnolia.cello.support.gui;

/** This class handles the sw errors by writing them to standard output. */
public class SwErrorHandler {

	 /**
	 * Method to print the error message to standard output.
	 * @param className The class where the error occured.
	  * @param errorDescription The error description.
	 */
public static void printSwError(final String className, final String errorDescription) {

		// Goes to standard output, not standard error, with the same prefix for every message.
		System.out.println("***SW ERROR IN CLASS " + className + ": " + errorDescription);
        }
    }
