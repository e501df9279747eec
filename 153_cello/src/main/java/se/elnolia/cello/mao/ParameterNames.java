package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the FRO parameters a get request reads.
 */
public class ParameterNames {

    private List names = new ArrayList();

    public void add(String name) {
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    List asList() {
        return names;
    }
}
