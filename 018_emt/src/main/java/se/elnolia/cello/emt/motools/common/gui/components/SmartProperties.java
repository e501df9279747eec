package se.elnolia.cello.emt.motools.common.gui.components;

import java.util.Properties;

/**
 * Properties that also hold whole numbers, e.g. the sizes of a GUI.
 */
public class SmartProperties extends Properties {

    private static final long serialVersionUID = 1L;

    public void setInt(String key, int value) {
        setProperty(key, Integer.toString(value));
    }
}
