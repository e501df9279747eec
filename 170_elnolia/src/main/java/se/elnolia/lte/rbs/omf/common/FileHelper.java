package se.elnolia.lte.rbs.omf.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Extends FileHelper in CRBS Common.
 * <p>
 * Contains methods to handle files.
 */
public class FileHelper extends se.elnolia.crbs.common.FileHelper {

    /** Constant avoiding PMD warnings, empty Strings. */
    public static final String AVOID_PMD = "";

    /**
     * This class cannot be instantiated.
     */
    private FileHelper() {
    }

    /**
     * Return the contents of a file.
     *
     * @param file
     *            File containing data
     * @return String containing data
     * @throws IOException
     */
    public static String getFileContents(File file) throws IOException {
        // Bytes are read in 1024-byte chunks and decoded at the end with the platform default
        // charset, so a character split between two chunks stays whole.
        FileInputStream in = new FileInputStream(file);
        try {
        byte[] buffer = new byte[1024];
        int len = 0;
        // Capacity is presized from the file length so the buffer rarely grows.
        ByteArrayOutputStream data = new ByteArrayOutputStream((int) (file.length() + 10));
        len = in.read(buffer);
        while (len > 0) {
            data.write(buffer, 0, len);
            len = in.read(buffer);
        }
        return data.toString();
        } finally {
            in.close();
        }
    }

    /**
     * Return initial contents of a file up to a maximum length. If file exceeds maxLength bytes, contents beyond maxLength bytes is not
     * fetched, saving memory and execution time compared to getFileContents.
     *
     * @param file
     *            File containing data
     * @param maxLength
     *            maximum number of bytes fetched
     * @return String containing data
     * @throws IOException
     */
    public static String getInitialFileContents(File file, long maxLength) throws IOException {
        // Example: maxLength 1500 and a 3000-byte file give bytesToFetch 1500. The first read
        // keeps 1024 bytes, and the second keeps only 476 of what it read.
        long bytesToFetch = Math.min(maxLength, file.length());
        FileInputStream in = new FileInputStream(file);
        try {
        int bufferSize = 1024;
        // The buffer shrinks for small limits. With bytesToFetch 0 the buffer is empty, read
        // returns 0 and an empty string comes back. A negative maxLength makes the array
        // allocation throw.
        if (bytesToFetch < bufferSize) {
            bufferSize = (int) bytesToFetch;
        }
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        long fetched = 0;

        len = in.read(buffer);
        while (len > 0) {
            // The last chunk is trimmed so that no more than bytesToFetch bytes are kept.
            if (fetched + len > bytesToFetch) {
                int partialLength = (int) (bytesToFetch - fetched);
                data.write(buffer, 0, partialLength);
                fetched += partialLength;
            } else {
                data.write(buffer, 0, len);
                fetched += len;
            }
            if (fetched >= bytesToFetch) {
                break;
            }
            len = in.read(buffer);
        }
        return data.toString();
        } finally {
            in.close();
        }
    }

    /**
     * Copies a file from one place to another
     *
     * @param source
     *            The file to copy from
     * @param destination
     *            The file to copy to
     * @throws IOException
     */
    public static void copyFile(File source, File destination) throws IOException {
        byte[] buffer = new byte[4096];
        FileInputStream in = new FileInputStream(source);
        try {
        FileOutputStream out = new FileOutputStream(destination);
        try {
        // in.read() returns -1 if no more data is available
        int len = in.read(buffer);
        // Raw bytes are copied until read returns -1, overwriting any existing destination
        // content.
        while (len > 0) {
            out.write(buffer, 0, len);
            len = in.read(buffer);
        }
        } finally {
            out.close();
        }
        } finally {
            in.close();
        }
    }

    /**
     * Deletes all files from a directory
     *
     * @param directory
     *            The directory from which to delete all files
     * @throws FileException
     *             Deletion of one or more files failed
     */
    public static void deleteFilesInDirectory(File directory) throws FileException {
        // A directory that does not exist is not an error; nothing happens.
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new FileException("Deletion must start from a directory.");
            }
            List filesInDirectory = Arrays.asList(directory.listFiles());
            for (int i = 0; i < filesInDirectory.size(); i++) {
                File file = (File) filesInDirectory.get(i);
                // Subdirectories and their contents are left untouched.
                if (!file.isFile()) {
                    continue;
                }
                // Stops at the first file that cannot be deleted; files deleted before it stay
                // deleted.
                if (!file.delete()) {
                    throw new FileException("Could not delete file: " + StringHelper.doubleQuote(file.getPath()));
                }
            }
        }
    }

    /**
     * Deletes all files with a given extension from a directory
     *
     * @param directory
     *            The directory from which to delete the files
     * @param fileExtension
     *            The file extension to search for
     * @throws FileException
     *             Deletion of one or more files failed
     */
    public static void deleteFilesInDirectory(String fileExtension, File directory) throws FileException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new FileException("Deletion must start from a directory.");
            }
            List filesInDirectory = Arrays.asList(directory.listFiles());
            for (int i = 0; i < filesInDirectory.size(); i++) {
                File file = (File) filesInDirectory.get(i);
                if (!file.isFile()) {
                    continue;
                }
                // Case-insensitive suffix match in the default locale. An empty extension matches
                // every file, and "log" without a dot also matches "catalog".
                if (file.getName().toLowerCase(Locale.getDefault()).endsWith(fileExtension.toLowerCase(Locale.getDefault()))) {
                    if (!file.delete()) {
                        throw new FileException("Could not delete file: " + StringHelper.doubleQuote(file.getPath()));
                    }
                }
            }
        }
    }

    public static class FileException extends Exception {

        public FileException(String message) {
            super(message);
        }

        public FileException(String message, Throwable cause) {
            super(message, cause);
        }

    }
}
