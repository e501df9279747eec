/*
 * Opens a file on this computer as a log tool's input, reporting progress and failure to a
 * FileFetcherListener. Each getFileInputStream call first closes the stream of the previous call,
 * so at most one stream is open; close releases it.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import se.elnolia.cello.em.fm.common.utils.ifc.FileFetcher;
import se.elnolia.cello.em.fm.common.view.ifc.FileFetcherListener;

/**
 * Reads a log file saved on this computer (OPEN_LOG_FILE).
 */
public class LocalFileFetcher implements FileFetcher {

    private final String filePath;

    private final FileFetcherListener listener;

    private InputStream inputStream;

    public LocalFileFetcher(String filePath, FileFetcherListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public InputStream getFileInputStream() {
        // Releases the previous stream and clears the field, so a failed open below returns null.
        close();
        listener.updateProgress("Reading " + filePath + "...");
        try {
            inputStream = new FileInputStream(filePath);
        } catch (IOException e) {
            // Progress is ended before the error is shown; the caller then gets null.
            listener.endProgress();
            listener.showError("Failed getting file.", "It was not possible to read the log file: " + filePath,
                    e, false);
        }
        return inputStream;
    }

    @Override
    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // A close failure is only logged; the field is cleared either way.
            FmLogger.logger().info("Could not close " + filePath + ": " + e);
        }
        inputStream = null;
    }

    @Override
    public void canceled() {
    }
}
