package se.elnolia.cello.em.fm.common.config.ifc;

import java.awt.print.PrinterException;

import javax.swing.JTable;

/**
 * The printing of an FM tool's tables: the page layout chosen once is used by every printout of
 * the tool.
 */
public interface PrintingService {

    /**
     * Lets the user choose the page layout.
     */
    void pageSetup();

    /**
     * Prints the table, fitted to the page width, after the user's printer dialog.
     */
    void print(JTable table, String title) throws PrinterException;
}
