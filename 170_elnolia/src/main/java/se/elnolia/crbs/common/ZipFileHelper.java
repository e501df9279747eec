package se.elnolia.crbs.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers for building zip files.
 */
public class ZipFileHelper {

    protected ZipFileHelper() {
    }

    /**
     * The files and directories directly in the directory; empty when it cannot be listed.
     */
    public static List<File> getDirectoryContents(final File directory) {
        final File[] files = directory.listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
    }
}
