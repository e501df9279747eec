package se.elnolia.cello.emas.masu.applications;

import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractWizardController;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.proxy.BaseException;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Abstract class which adds convenient functionality to basic wizard class. It
 * allows tracking of views history and keeps data in buffer according to fully
 * qualified name of slide class name.
 */
public abstract class AbstractSmartWizardController extends AbstractWizardController {

  
    /**
     * This method is called when the Next button is pressed on
     * this Slide. The method can be empty e.g. by letting the method
     * return true.<br><br>
     * Actions that can be done in this method also includes
     * skipping slides or updating the buttons of this slide.<br><br>
     * Updating data buffers and the views on this Slide can be done,
     * but if the data has to be checked with an underlying system (e.g. the
     * database), this should be done in the method aboutToLeaveSlide instead.
     *
     * This method adds current slide to history before calling what ever code
     * the subclass requires.
     *
     *
     * @return true if possible to go to next slide, otherwise false
     */
    protected boolean next() {
        // Counts the visit before any subclass logic runs, so overrides should call super.next()
        // first.
        addToHistory();
       
        return true;
    } 

    /**
     * This method is called when the Previous button is pressed on
     * this Slide. The method can be empty e.g. by letting the method
     * return true.<br><br>
     * Actions that can be done in this method also includes
     * skipping slides or updating the buttons of this slide.<br><br>
     * Updating data buffers and the views on this Slide can be done,
     * but if the data has to be checked with an underlying system (e.g. the
     * database), this should be done in the method aboutToLeaveSlide instead.
     *
     * This method removes current slide from history before calling what ever code
     * the subclass requires.
     *
     * @return true if possible to go to previous slide, otherwise false
     */
    protected boolean previous() {
        // Decrements before any subclass logic, mirroring next().
        removeFromHistory();

        return true;
    } 

    /**
     * The count is stored in the wizard data under the controller's full class name. A slide
     * counted 2 becomes 3.
     */
    private void addToHistory() {
        int traversedBefore = slideInHistory(getThisSlideClassName());
        storeData(getThisSlideClassName(), new Integer(traversedBefore + 1));
        Log.trace("Now in history " + (traversedBefore + 1) + " times");
    }

    private void removeFromHistory() {
        int traversedBefore = slideInHistory(getThisSlideClassName());
        // The count never drops below zero. Going back from an unvisited slide stores nothing.
        if (traversedBefore > 0) {
            storeData(getThisSlideClassName(), new Integer(traversedBefore - 1));
        }

        Log.trace("Now in history " + ((traversedBefore > 0) ? traversedBefore - 1 : traversedBefore) + " times");
    }

    /**
     * Check if the slide given exists in perviously traversed history.
     * @param slideFullClassName A fully qualified name of the class of the slide in question
     * @return true is slide in history, otherwise false
     */
    protected boolean isSlideInHistory(String slideFullClassName) {
        if (slideInHistory(slideFullClassName) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells how many times the system has visited the slide identified by the classname supplied
     * @param slideFullClassName A fully qualified name of the class of the slide in question
     * @return number of times slide has been visited before
     */
    protected int slideInHistory(String slideFullClassName) {
        // No record means 0 visits. Anything other than an Integer stored under the class name
        // throws a RuntimeException.
        Object record = retrieveData(slideFullClassName);

        if (record == null) {
            return 0;
        } else {
            try {
                int numTimes = ((Integer) record).intValue();
                return numTimes;
            } catch (ClassCastException e) {
                throw new RuntimeException("history record for supplied classname corrupt!");
            }
        }
    }

    /**
     * Returns a String version of the class name for this
     * slide.
     * 
     * @return the complete class name
     */
    protected String getThisSlideClassName() {
        return getClass().getName();
    }

    /**
     * Stops the wizard. If a special behaviour when quit is desired, this
     * method should be override<br>
     * <br>
     * <B>NOTE:</B> If this method is overrided, the method have to call
     * <code>getApplication().stopApplication()</code> to shut down the wizard.
     */
    protected void stop() {
        final AbstractApplication application = getApplication();

        // The "***closed***" flag makes stop() act only once. It is never cleared here, so later
        // calls are ignored.
        if (retrieveData("***closed***") == null) {
            storeData("***closed***", (Boolean.valueOf("true")));
            // Stopping is deferred to the Swing event thread, so it runs after the current event
            // has finished.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    application.stopApplicationNoCheck();
                }
            });
        }
    }

    /**
     * A method that returns a String representation of the name for this
     * slides buffer. The buffer name is build by adding Buf to the class
     * name, e.g. BasePopViewBuf.
     *
     * @return The name of the BaseViewBuf for the current slide
     */
    protected String getMyScreenBufName() {
        // The full class name "a.b.FooController" yields "Foo" + "Buf" = "FooBuf".
        String myFullClassName = getThisSlideClassName();
        StringTokenizer st = new StringTokenizer(myFullClassName, ".");
        String myShortClassName = myFullClassName;

        // Use only the class name, not the package
        if (st.countTokens() > 0) {
            while (st.hasMoreTokens()) {
                myShortClassName = st.nextToken();
            }
        }

        // Use only the class name minus the 'Controller' part...
        int delPosition = myShortClassName.indexOf("Controller");
        // Only controllers whose class name contains "Controller" may use screen buffers; others
        // throw here.
        if (delPosition == -1) {
            throw new RuntimeException("Illegal controller class name");
        }
        // Deletes from the first "Controller" to the end. StringBuffer.delete clamps 100 to the
        // length, so "FooControllerX" also gives "Foo".
        myShortClassName = (new StringBuffer(myShortClassName)).delete(
                delPosition, 100).toString();

        return myShortClassName.concat("Buf");
    }

    /**
     * The method putInMyScreenBuffer Put a String in my screen buffer
     * @param variableName name of variable to store
     * @param variableValue value of variable to store
     */
    protected void putInMyScreenBuffer(String variableName, Object variableValue) {
        String myScreenBufName = getMyScreenBufName();
        AttributeBuffer myScreenBuf = (AttributeBuffer) retrieveData(myScreenBufName);
        // The buffer is created on the first put. Until then the get and dump methods fail with
        // NullPointerException.
        if (myScreenBuf == null) {
            AttributeBuffer newBuf = new AttributeBuffer();
            newBuf.setAttribute(variableName, variableValue);
            storeData(myScreenBufName, newBuf);
        } else {
            myScreenBuf.setAttribute(variableName, variableValue);
        }
    }

    /**
     * The method getFromScreenBuffer Get an object from specified buffer
     * @param bufferName name of buffer to get from
     * @param variableName name of variable to get
     * @return Object object retrieved from buffer
     */
    protected Object getFromScreenBuffer(String bufferName, String variableName) {
        Object returnValue = null;
        // Precondition: a buffer with this name must already be stored.
        AttributeBuffer theBuffer = (AttributeBuffer) retrieveData(bufferName);
        returnValue = theBuffer.getAttribute(variableName);
        return returnValue;
    }

    /**
     * The method getFromMyScreenBuffer Get an obect from my screen buffer
     *
     * @param  variableName     Name of variable to get
     */
    protected Object getFromMyScreenBuffer(String variableName) {
        String myScreenBufName = getMyScreenBufName();
        AttributeBuffer myScreenBuffer = (AttributeBuffer) retrieveData(myScreenBufName);
        return myScreenBuffer.getAttribute(variableName);
    }

    /**
     * The method dumpMyScreenBuffer prints the content of my screen buffer
     *
     */
    protected void dumpMyScreenBuffer() {
        String myScreenBufName = getMyScreenBufName();
        AttributeBuffer myScreenBuffer = (AttributeBuffer) retrieveData(myScreenBufName);
        NameValue[] content = myScreenBuffer.getNameValues();

        System.out.println("------ DUMP OF " + myScreenBufName + " ------");
        for (int i = 0; i < content.length; i++) {
            System.out.println(content[i].name + " = " + content[i].value);
        }

        System.out.println("------------------------------------ ");
    }

    /**
     * Stores the PreconditionCheckBuffer in the data manager
     * @param preconCheckResults result from the precondition check
     */
    protected void storePreconCheckBuffer(AttributeBuffer preconCheckResults) {
        storeData("PreconCheckBuf", preconCheckResults);
    }

    /**
     * The method getFromPreconCheckBuffer Get object from precond check buffer
     * @param  variableName name of variable to get
     * @return Object object retrieved from buffer
     */
    protected Object getFromPreconCheckBuffer(String variableName) {
        // Precondition: storePreconCheckBuffer must have been called first.
        AttributeBuffer preconCheckBuffer = (AttributeBuffer) retrieveData("PreconCheckBuf");
        return preconCheckBuffer.getAttribute(variableName);
    }

    /**
     *  Reporting a general error. The exception supplied will be reported in the log and
     *  in the error dialog. The service request method shall only throw excptions related
     *  to that method. If other exceptions occur, this method shall be called to report
     *  an error to the user. The occured exception may not be related to the executed
     *  method call and is therefore not allowed to be thrown by the executed method.
     *
     *  @param errorMessage     Message to description of execption
     *  @param e                Exception of the error
     */
    protected void reportError(String errorMessage, BaseException e) {
        reportException(e, errorMessage, null);
    }

    /**
     * Called when the view is closing. Stops the wizard.
     *
     */
    protected void viewClosing() {
        stopWizard();
    }
}
