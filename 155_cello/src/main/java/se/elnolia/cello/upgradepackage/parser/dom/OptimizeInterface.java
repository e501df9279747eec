package se.elnolia.cello.upgradepackage.parser.dom;

/**
 * OptimizeInterface is used to initialize various objects and classes at start
 * time for the parser instead of at every execution of the DOM parser.<br>
 */
public interface OptimizeInterface {
    /** OptimizeInterface is used to initialize various objects and classes at start
     * time for the parser instead of at every execution of the DOM parser.<br>
     * <br>
     */
    public void optimize();

}
