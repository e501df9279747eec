/*
 * Runs What.main with System.out swapped for a buffer, restoring it in finally. The test then
 * requires at least two lines, each starting with "@(#)", with the second containing "CXC".
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class WhatTest {

    @Test
    void mainPrintsTheIdentificationLines() {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            What.main(new String[0]);
        } finally {
            System.setOut(saved);
        }
        String[] lines = out.toString().trim().split("\n");
        assertTrue(lines.length >= 2, out.toString());
        for (String line : lines) {
            assertTrue(line.startsWith("@(#)"), line);
        }
        assertTrue(lines[1].contains("CXC"), lines[1]);
    }
}
