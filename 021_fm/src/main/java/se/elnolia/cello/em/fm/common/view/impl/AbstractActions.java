/*
 * Collects the abstract base classes of the tools' menu actions, each fixing only its menu text
 * through MenuAction. Export, page setup and print also carry protected helpers that subclasses
 * call from actionPerformed, with the view, model and ToolService supplied by the subclass. Export
 * writes a table model to a text file the user picks. Print and page setup pass the work to the
 * ToolService's printing service and report a PrinterException in a dialog instead of throwing it.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.view.ifc.FmView;

/**
 * The actions of the fault management tools' menus, with their texts; the controllers and Utils
 * subclass them with what each action does.
 */
public class AbstractActions {

    /** A menu action of the given name. */
    public abstract static class MenuAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        public MenuAction(String name) {
            super(name);
        }
    }

    public abstract static class AbstractCloseAction extends MenuAction {
        public AbstractCloseAction() {
            super("Close");
        }
    }

    public abstract static class AbstractDetailsAction extends MenuAction {
        public AbstractDetailsAction() {
            super("Details...");
        }
    }

    /**
     * Writes the shown rows of the table, ';'-separated with a header line, to a file the user
     * chooses.
     */
    public abstract static class AbstractExportAction extends MenuAction {
        public AbstractExportAction() {
            super("Export...");
        }

        /**
         * The chooser proposes the FmType constant's name in lower case plus ".txt", so a constant
         * ABC proposes abc.txt.
         */
        protected void export(FmType type, FmView view, TableModel model) {
            JFileChooser chooser = new JFileChooser();
            chooser.setSelectedFile(new File(type.name().toLowerCase() + ".txt"));
            // A cancelled or closed dialog returns before any file is touched.
            if (chooser.showSaveDialog(view.getView()) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            try {
                // An IOException is logged and shown in an error dialog over the window, so it
                // never reaches the caller.
                write(model, chooser.getSelectedFile());
            } catch (IOException e) {
                FmLogger.logger().warning("Export failed: " + e);
                JOptionPane.showMessageDialog(view.getView(), "Export failed: " + e.getMessage(),
                        "Export", JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Writes every row of the model, not of the table view, so the rows come out in model
         * order whatever sort the table shows. A header line of column names comes first. Cells
         * are joined by ';' and a null cell becomes empty. Columns A and B with the row (1, null)
         * give "A;B" and then "1;".
         */
        static void write(TableModel model, File file) throws IOException {
            // The try-with-resources block closes the file on both normal and exceptional exit. An
            // existing file is overwritten, because FileWriter is opened without append.
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                StringBuilder line = new StringBuilder();
                for (int column = 0; column < model.getColumnCount(); column++) {
                    line.append(column == 0 ? "" : ";").append(model.getColumnName(column));
                }
                out.println(line);
                for (int row = 0; row < model.getRowCount(); row++) {
                    // The one builder is reused for each row; clearing it keeps the previous row's
                    // text out.
                    line.setLength(0);
                    for (int column = 0; column < model.getColumnCount(); column++) {
                        Object value = model.getValueAt(row, column);
                        line.append(column == 0 ? "" : ";").append(value == null ? "" : value);
                    }
                    out.println(line);
                }
            }
        }
    }

    public abstract static class AbstractFilterAction extends MenuAction {
        public AbstractFilterAction(String name) {
            super(name);
        }
    }

    public abstract static class AbstractHelpOnAlarmAction extends MenuAction {
        public AbstractHelpOnAlarmAction() {
            super("Help on Alarm");
        }
    }

    /**
     * Starts a hyper tool, named in the menu, from its configuration file.
     */
    public abstract static class AbstractHyperToolAction extends MenuAction {
        /**
         * Protected so that subclasses can start the named tool with its configuration file.
         */
        protected String toolName;

        protected String cfgFileName;

        public AbstractHyperToolAction(String toolName, String cfgFileName) {
            super(toolName);
            this.toolName = toolName;
            this.cfgFileName = cfgFileName;
        }
    }

    public abstract static class AbstractPageSetupAction extends MenuAction {
        public AbstractPageSetupAction() {
            super("Page Setup...");
        }

        /**
         * Delegates to the printing service. PrintoutImpl keeps the chosen format for its own
         * later print calls.
         */
        protected void pageSetup(FmView view, ToolService toolService) {
            toolService.getPrintingService().pageSetup();
        }
    }

    public abstract static class AbstractPrintAction extends MenuAction {
        public AbstractPrintAction() {
            super("Print...");
        }

        protected void print(JTable table, ToolService toolService) {
            try {
                // The configured window title serves as the print job's name and, in PrintoutImpl,
                // as the header of every page.
                toolService.getPrintingService().print(table,
                        toolService.getConfiguration().getTitleForWindow());
            } catch (PrinterException e) {
                FmLogger.logger().warning("Printing failed: " + e);
                // The error dialog is placed relative to the table being printed.
                JOptionPane.showMessageDialog(table, "Printing failed: " + e.getMessage(), "Print",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public abstract static class AbstractRefreshAction extends MenuAction {
        public AbstractRefreshAction() {
            super("Refresh");
        }
    }

    public abstract static class AbstractSoundAction extends MenuAction {
        public AbstractSoundAction() {
            super("Sound");
        }
    }

    public abstract static class AbstractHelpOnWindowAction extends MenuAction {
        public AbstractHelpOnWindowAction() {
            super("Help on Window");
        }
    }

    public abstract static class AbstractSystemLibraryAction extends MenuAction {
        public AbstractSystemLibraryAction() {
            super("System Library");
        }
    }

    public abstract static class AbstractUsingHelpAction extends MenuAction {
        public AbstractUsingHelpAction() {
            super("Using Help");
        }
    }

    public abstract static class AbstractAboutAction extends MenuAction {
        public AbstractAboutAction() {
            super("About");
        }
    }
}
