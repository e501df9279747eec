package se.elnolia.lte.rbs.omf.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A file is read back as the text that was written, also where a character's bytes straddle a
 * 1024-byte read.
 */
class FileHelperTest {

    @TempDir
    Path dir;

    @Test
    void characterAcrossAReadBoundaryIsKept() throws Exception {
        final String text = "a".repeat(1023) + "\u00e5\u00e4\u00f6";
        final File file = Files.write(dir.resolve("data.txt"), text.getBytes()).toFile();
        assertEquals(text, FileHelper.getFileContents(file));
        assertEquals(text, FileHelper.getInitialFileContents(file, file.length()));
    }
}
