package se.elnolia.cello.moframework;

/**
 * A load module run by another loader: the loader's name and the module's file path.
 */
public class OtherLoaderName {
    private final String name;

    private final String path;

    public OtherLoaderName(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
