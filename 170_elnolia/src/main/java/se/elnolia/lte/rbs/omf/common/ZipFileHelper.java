/*
 * Appends the files under a folder, walked recursively, to a zip file. Entry names are file paths
 * made relative to the parent of the folder being walked at that level.
 */
package se.elnolia.lte.rbs.omf.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipFileHelper extends se.elnolia.crbs.common.ZipFileHelper {
    /**
     * Private constructor to hide implicit constructor.
     */
    private ZipFileHelper() {
        // hide constructor in utility class
    }

    public static void addToZipFile(String zipFilePath, String folderPath) throws IOException {
        // The output file is opened in append mode, and try-with-resources closes the zip stream
        // even when a copy fails.
        try (ZipOutputStream output = new ZipOutputStream(new FileOutputStream(zipFilePath, true))) {
            addFolderToZip(output, folderPath);
        }
    }

    private static void addFolderToZip(ZipOutputStream output, String folderPath) throws IOException {
        byte[] data = new byte[1024];
        // The list comes from the inherited getDirectoryContents.
        List<File> files = getDirectoryContents(new File(folderPath));

        File cwd = new File(folderPath).getParentFile();

        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);

            // Skipping the entry equal to folderPath, compared without case, keeps a listing that
            // includes the folder itself from recursing forever.
            if (!file.getAbsolutePath().equalsIgnoreCase(folderPath) && file.isDirectory()) {
                addFolderToZip(output, file.getAbsolutePath());
            } else if (file.isFile()) {
                try (FileInputStream input = new FileInputStream(file)) {
                    addToZip(output, cwd, file.getAbsoluteFile());

                    // Copies in 1024-byte blocks until read returns -1 at end of file, then closes
                    // the entry before the next one is started.
                    int readsize = input.read(data);
                    while (readsize >= 0) {
                        output.write(data, 0, readsize);
                        readsize = input.read(data);
                    }

                    output.closeEntry();
                }
            }
        }
    }

    private static void addToZip(ZipOutputStream output, File cwd, File file) throws IOException {
        String name = file.getAbsolutePath();
        // The cut drops the parent path and its separator; with cwd /a and file /a/b/c.txt the
        // length is 3 and the name is "b/c.txt".
        int length = cwd.getAbsolutePath().length() + 1;
        try {
            String shortName = name.substring(length);
            ZipEntry entry = new ZipEntry(shortName);
            output.putNextEntry(entry);
        } catch (Exception e) {
            // Any failure here, such as a file path shorter than cwd, is rethrown as an
            // IOException.
            throw new IOException("Could not add \"" + file + "\": Reason: " + e.getMessage());
        }
    }
}
