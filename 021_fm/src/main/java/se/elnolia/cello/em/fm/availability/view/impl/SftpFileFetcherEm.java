/*
 * Fetches the availability log from the node over SFTP and reports progress and errors to the
 * listener. getFileInputStream first closes any earlier session, then opens an SFTP session
 * through the service and opens a fixed remote path as a stream. close shuts the stream and then
 * the session. The caller reads the returned stream and calls close afterwards, because the
 * session stays open while the stream is in use.
 */
package se.elnolia.cello.em.fm.availability.view.impl;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.em.fm.common.utils.ifc.FileFetcher;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.view.ifc.FileFetcherListener;
import se.elnolia.cello.emt.sshsftpservice.EmSftp;
import se.elnolia.cello.emt.sshsftpservice.SshSftpService;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;

public class SftpFileFetcherEm implements FileFetcher {

    private final Logger logger = FmLogger.logger();
    private final SshSftpService sshSftpService;
    private final FileFetcherListener fileFetcherListener;
    private InputStream inputStream = null;
    private EmSftp emSftp = null;
    private String toolTitle = "";

    /**
     * Limits how many cause messages are appended after the top exception's message.
     */
    private static final int MAX_NUM_ERROR_MESSAGES_AT_ERROR = 2;

    /**
     * Constructor
     * @param sshSftpService
     * @param listener
     * @param applicationTitle
     */
    public SftpFileFetcherEm(SshSftpService sshSftpService, FileFetcherListener listener, String applicationTitle) {
        this.sshSftpService = sshSftpService;
        this.fileFetcherListener = listener;
        this.toolTitle = applicationTitle;
    }

    /**
     * Returns null after a login or connection failure. Both failure paths end progress and show a
     * non-severe error.
     */
    @Override
    public InputStream getFileInputStream() {

        boolean error = false;
        fileFetcherListener.updateProgress("Logging into SFTP...");

        // Drops any stream and session left from an earlier call before opening a new one.
        close();

        String reason = null;
        Exception exception = null;

        try {
            emSftp = sshSftpService.getSftp(toolTitle);
        } catch (EmSshLoginException e) {
            reason = "Login failure. ";
            error = true;
            exception = e;
            logger.log(Level.SEVERE, reason, e);
        } catch (EmSshException e) {
            reason = "SSH Connection failure. ";
            error = true;
            exception = e;
            logger.log(Level.SEVERE, reason, e);
        }

        if (error) {
            fileFetcherListener.updateProgress(reason);
            fileFetcherListener.endProgress();
            final String message = getErrorMessageFromException(exception);
            // No exception is passed to the dialog, so its details reach the user only through the
            // summarized message.
            fileFetcherListener.showError(reason, message, null, false);
            return null;
        }

        try {
            fileFetcherListener.updateProgress("Get file over SFTP...");
            inputStream = emSftp.getAsInputStream("/c/logfiles/availability/CELLO_AVAILABILITY2_LOG.xml");
        } catch (Exception e) {
            reason = "Failed getting file.";
            logger.log(Level.SEVERE, reason, e);
            fileFetcherListener.updateProgress(reason);
            fileFetcherListener.endProgress();
            final StringBuilder message = new StringBuilder();
            message.append("It was not possible to read the log file: ").append("/c/logfiles/availability/CELLO_AVAILABILITY2_LOG.xml");
            if(null != e.getCause()) {
                message.append("\n");
                message.append(e.getCause().getMessage());
            }
            fileFetcherListener.showError(reason, message.toString(), e, false);
        }
        return inputStream;
    }

    /**
     * Summarize error messages from Exception
     *
     * @param e Exception
     * @return String with error messages
     */
    private String getErrorMessageFromException(Exception e) {
        StringBuffer strBuffer = new StringBuffer("");
        if (e != null) {
            strBuffer.append(e.getMessage());
            Throwable cause = e.getCause();
            int numThrowables = 0;
            while (cause != null && numThrowables < MAX_NUM_ERROR_MESSAGES_AT_ERROR) {
                if (cause.getMessage() != null) {
                    strBuffer.append("\n" + cause.getMessage());
                }
                cause = cause.getCause();
                numThrowables++;
            }
        }
        return strBuffer.toString();
    }

    @Override
    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
        } catch (Exception e) {
            fileFetcherListener.showError("Failed to properly close down the SFTP connection.", "", e, false);
        }
        try {
            if (emSftp != null) {
                if (emSftp.isOpen()) {
                    emSftp.bye();
                }
                emSftp = null;
            }
        } catch (Exception e) {
            fileFetcherListener.showError("Failed to properly close down the SFTP connection.", "", e, false);
        }
    }

    @Override
    public void canceled() {
    }

}
