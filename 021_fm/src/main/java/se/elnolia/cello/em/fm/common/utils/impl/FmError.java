package se.elnolia.cello.em.fm.common.utils.impl;

import javax.swing.JFrame;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;

/**
 * Standardized error handling for FM project.
 * 
 * 
 */
public enum FmError {
    /**
     * Error to be thrown if exporting log information failed.
     */
    EXPORT("Failed to export log information to file", true),
	
    /**
     * Error to be thrown if file not found.
     */
    FNF("File not found", true),

    /**
     * Error to be thrown if url is malformed.
     */
    MALFORMED_URL("Not possible to fetch the log file", true),

    /**
     * Error to be thrown if we can't get a node service.
     */
    NODE_SERVICES_NOT_AVAILABLE("Internal error, not possible to get a node service", true),

    /**
     * Error to be thrown if a XML parsing fails.
     */
    PARSE("Failed to parse input file", true),

    /**
     * Error to be thrown if the XML file is corrupt.
     */
    XML("Error in XML file", true),

    /**
     * Error to be thrown if in run time mode of development.
     */
    XXX_TEST_XXX("ONLY for testpurpos, %1$s", true);

    /**
     * Error message.
     */
    private final String message;

    /**
     * Severe severity?
     */
    private final boolean severe;

    /**
     * Each constant carries its message pattern and severity; every constant here is severe.
     */
    private FmError(final String message, final boolean severe) {
        this.message = message;
        this.severe = severe;
    }

    /**
     * Displays (throw an dialog) an error to a user.
     * 
     * @param parent
     *            parent
     * @param e
     *            exception
     * @param data
     *            data
     */
    public void displayError(final JFrame parent, final Exception e, final Object... data) {
        // message is a String.format pattern filled from data. XXX_TEST_XXX with no data throws
        // MissingFormatArgumentException before any dialog shows; surplus arguments are ignored.
        MessageDialogFactory.createMessageDialog(String.format(message, data), e, severe, parent).setVisible(true);
    }
}
