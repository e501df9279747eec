/*
 * Shows the standard print dialogs for a JTable and prints it scaled to the page width. The page
 * format that pageSetup obtains is kept in this object and used by every later print call on the
 * same instance; until pageSetup has run once, the printer's default page is used.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.JTable;

import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;

/**
 * The printing service that FmToolService hands out.
 */
public class PrintoutImpl implements PrintingService {

    /**
     * Null until the first pageSetup; after that it holds the last format the user accepted.
     */
    private PageFormat pageFormat;

    @Override
    public void pageSetup() {
        PrinterJob job = PrinterJob.getPrinterJob();
        // Opens the dialog on the previous choice when there is one. PrinterJob.pageDialog returns
        // the page it was given when the user cancels, so a cancel keeps the earlier format.
        pageFormat = job.pageDialog(pageFormat == null ? job.defaultPage() : pageFormat);
    }

    @Override
    public void print(JTable table, String title) throws PrinterException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(title);
        // FIT_WIDTH scales the table down so all its columns fit across the page. The title is the
        // page header, and the footer "{0}" is filled with the page number.
        job.setPrintable(table.getPrintable(JTable.PrintMode.FIT_WIDTH, new MessageFormat(title),
                new MessageFormat("{0}")), pageFormat == null ? job.defaultPage() : pageFormat);
        // If the user cancels the print dialog, the method returns without printing.
        if (job.printDialog()) {
            job.print();
        }
    }
}
