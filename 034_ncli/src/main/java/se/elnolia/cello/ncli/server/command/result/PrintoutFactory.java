package se.elnolia.cello.ncli.server.command.result;

/**
 * Creates the printout of a command, as plain text or as XML.
 */
public class PrintoutFactory {

    public static Printout createPrintout(boolean xml, String commandName) {
        return new Printout(xml, commandName);
    }
}
