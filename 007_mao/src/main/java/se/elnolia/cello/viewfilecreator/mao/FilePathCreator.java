package se.elnolia.cello.viewfilecreator.mao;

import java.io.File;

/**
 * Turns the file path of a load module into the path that the node's web server serves it under
 * (relative to the web root, cello.web.root), or, with a filter, into the path of the file within
 * the load module whose name holds the filter.
 */
public class FilePathCreator {

    public static final String FILTER_CPPCLIENTCONFIG = "CPPClientConfig";

    private final String filter;

    public FilePathCreator() {
        this(null);
    }

    public FilePathCreator(String filter) {
        this.filter = filter;
    }

    /** The load module's path below the web root; paths outside it are returned unchanged. */
    public String getPath(String loadModuleFilePath) {
        String root = System.getProperty("cello.web.root");
        if (root != null && loadModuleFilePath.startsWith(root)) {
            return loadModuleFilePath.substring(root.length());
        }
        return loadModuleFilePath;
    }

    /**
     * The load module file itself, or, where the load module is a directory, its first file whose
     * name holds the filter; null where there is none.
     */
    public String getFilePath(String loadModuleFilePath) {
        File file = new File(loadModuleFilePath);
        if (!file.isDirectory()) {
            return loadModuleFilePath;
        }
        String[] names = file.list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (filter == null || names[i].indexOf(filter) >= 0) {
                return new File(file, names[i]).getPath();
            }
        }
        return null;
    }
}
