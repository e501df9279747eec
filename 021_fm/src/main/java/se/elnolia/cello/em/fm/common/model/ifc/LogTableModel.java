package se.elnolia.cello.em.fm.common.model.ifc;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.table.TableModel;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import se.elnolia.cello.em.fm.common.view.ifc.TablePrintable;

/**
 * The table of a log tool, filled from the log file.
 */
public interface LogTableModel extends TableModel, TablePrintable {

    void setInputStreamToModel(InputStream inputStream) throws IOException, ParserConfigurationException,
            SAXException;
}
