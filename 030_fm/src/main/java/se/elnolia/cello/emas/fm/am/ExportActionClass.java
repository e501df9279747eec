package se.elnolia.cello.emas.fm.am;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import se.elnolia.cello.emas.fm.common.AlarmSortedTableModel;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The Export menu item of the alarm list: writes the alarms of the list (the unacknowledged ones,
 * then the acknowledged ones when acknowledgement is used) to a file the user chooses, one alarm
 * a line with the shown columns separated by ';', each table after a line of its column names.
 */
public class ExportActionClass implements ActionListener {

    private AlarmSortedTableModel[] models;

    private AlarmApplicationView view;

    private ResourceBundle bundle;

    public ExportActionClass(AlarmSortedTableModel modelA, AlarmApplicationView view, ResourceBundle bundle) {
        this(new AlarmSortedTableModel[] { modelA }, view, bundle);
    }

    public ExportActionClass(AlarmSortedTableModel modelA, AlarmSortedTableModel modelB, AlarmApplicationView view,
            ResourceBundle bundle) {
        this(new AlarmSortedTableModel[] { modelA, modelB }, view, bundle);
    }

    private ExportActionClass(AlarmSortedTableModel[] models, AlarmApplicationView view, ResourceBundle bundle) {
        this.models = models;
        this.view = view;
        this.bundle = bundle;
    }

    public void actionPerformed(ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(bundle.getString("EXPORT_TITLE"));
        if (chooser.showSaveDialog(view) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            Writer writer = new FileWriter(chooser.getSelectedFile());
            try {
                export(writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.logError("Export of the alarm list failed", e);
            JOptionPane.showMessageDialog(view, bundle.getString("EXPORT_FAILED_MSG") + " " + e.getMessage(),
                    bundle.getString("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes the tables' column names and rows.
     */
    void export(Writer writer) throws IOException {
        for (int m = 0; m < models.length; m++) {
            AlarmSortedTableModel model = models[m];
            for (int col = 0; col < model.getColumnCount(); col++) {
                writer.write(model.getColumnName(col) + ";");
            }
            writer.write("\n");
            for (int row = 0; row < model.getRowCount(); row++) {
                for (int col = 0; col < model.getColumnCount(); col++) {
                    writer.write(String.valueOf(model.getValueAt(row, col)).replace('\n', ' ') + ";");
                }
                writer.write("\n");
            }
        }
    }
}
