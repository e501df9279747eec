/*
 * Turns a range string into the group indices it names, kept in the order written. Each
 * comma-separated item is one index or a from-to span. toIndex parses and bounds-checks each end,
 * and each span is expanded index by index. For example, "3,0-1" with size 4 gives [3, 0, 1].
 */
package se.elnolia.cello.ncli.server.command.mogroup;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import se.elnolia.cello.ncli.server.exceptions.NcliException;

/**
 * Resolves group addresses. A range is a comma separated list of indices and "from-to" spans,
 * for example "0,2-4"; every index must lie within the group.
 */
public class AddressResolver {

    public int[] resolveIndexFromRange(String range, int size) throws NcliException {
        List indices = new ArrayList();
        // StringTokenizer skips empty items, so "1,,2" gives [1, 2] and an empty string gives an
        // empty array.
        StringTokenizer items = new StringTokenizer(range, ",");
        while (items.hasMoreTokens()) {
            String item = items.nextToken().trim();
            // Searching from position 1 keeps a leading minus from counting as a span dash: "-1"
            // parses as index -1 and is rejected as out of range.
            int dash = item.indexOf('-', 1);
            int from = toIndex(dash == -1 ? item : item.substring(0, dash), size);
            int to = dash == -1 ? from : toIndex(item.substring(dash + 1), size);
            if (to < from) {
                throw new NcliException("Invalid range \"" + item + "\".");
            }
            for (int i = from; i <= to; i++) {
                // Duplicates are kept: "1,1-2" gives [1, 1, 2].
                indices.add(Integer.valueOf(i));
            }
        }
        int[] result = new int[indices.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) indices.get(i)).intValue();
        }
        return result;
    }

    private int toIndex(String text, int size) throws NcliException {
        int index;
        try {
            index = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new NcliException("Invalid index \"" + text + "\".");
        }
        if (index < 0 || index >= size) {
            throw new NcliException("Index " + index + " is outside the group of " + size + " Mos.");
        }
        return index;
    }
}
