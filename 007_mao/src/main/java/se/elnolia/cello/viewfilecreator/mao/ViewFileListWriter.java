/*
 * Writes view list files in UTF-8 to one target file, replacing its contents on each call. Both
 * writing methods open a fresh writer, write every line, close it and then check for errors. This
 * check is needed because PrintWriter swallows IOExceptions and reports them only through
 * checkError.
 */
package se.elnolia.cello.viewfilecreator.mao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Writes the view list files that the element manager reads from the node's web server: the
 * text file lists one view file path a line, the xml file one loadmodule element a view file.
 */
public class ViewFileListWriter {

    private final File file;

    public ViewFileListWriter(File file) {
        this.file = file;
    }

    public void writeToFile(ArrayList paths) throws IOException {
        PrintWriter out = open();
        for (int i = 0; i < paths.size(); i++) {
            // Each element is written through its toString, one per line; an empty list gives an
            // empty file.
            out.println(paths.get(i));
        }
        out.close();
        // Checked after close, so that a failure while flushing during close is also reported.
        if (out.checkError()) {
            throw new IOException("Could not write " + file);
        }
    }

    public void writeToXmlFile(ArrayList<LoadModuleData> loadModules) throws IOException {
        PrintWriter out = open();
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<viewlist>");
        for (LoadModuleData lm : loadModules) {
            out.println("  <loadmodule path=\"" + escape(lm.getPath()) + "\" productName=\""
                    + escape(lm.getProductName()) + "\" productNumber=\"" + escape(lm.getProductNumber())
                    + "\" productRevision=\"" + escape(lm.getProductRevision()) + "\"/>");
        }
        out.println("</viewlist>");
        out.close();
        if (out.checkError()) {
            throw new IOException("Could not write " + file);
        }
    }

    private PrintWriter open() throws IOException {
        return new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
    }

    private static String escape(String value) {
        // String.valueOf turns null into the text null. The ampersand is replaced first so that
        // the entities added afterwards are not escaped twice; for example, a&"b becomes
        // a&amp;&quot;b.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
