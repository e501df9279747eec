package se.elnolia.cello.pri;

/**
 * No process serves the pri (CelloPiuInfoService).
 */
public class PriProcessNotFoundException extends Exception {

    public PriProcessNotFoundException() {
        super();
    }
}
