/*
 * Builds a two-level Plain MO tree in one committed transaction, then calls
 * actionExecuteCommandFile three times. The same temporary file is rewritten before each of the
 * first two calls, so each run reads only the lines written just before it. The third call uses a
 * path next to that file that does not exist.
 */
package se.elnolia.cello.ncli.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The Ncli MO's executeCommandFile action runs the file's command lines through the session's
 * commands; a command that does not complete fails the action.
 */
class NcliMoImplTest {

    @Test
    void executeCommandFileRunsEachCommandAndFailsOnOneNotCompleted() throws Exception {
        NodeFixture.start();
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // The root MO has a null parent, so its LDN is Plain=FileTest, and the child below it is
        // Plain=FileTest,SystemFunctions=1, the names the command lines use.
        ManagedObject me = new PlainMo(null, "Plain", "FileTest", "root", 0, tx.getCoordinator());
        new PlainMo(me, "SystemFunctions", "1", "functions", 1, tx.getCoordinator());
        // The transaction is committed before any command runs, so the get lines find both MOs.
        tx.getTerminator().commit();
        File commands = File.createTempFile("ncli", ".cmd");
        commands.deleteOnExit();

        // The action must complete without throwing, so neither the '#' line nor the blank line
        // may count as a command that does not complete.
        Files.write(commands.toPath(), "# children\nget Plain=FileTest\n\nget Plain=FileTest,SystemFunctions=1 userLabel\n"
            .getBytes("UTF-8"));
        NcliMoImpl.instance().actionExecuteCommandFile(commands.getPath(), null);

        Files.write(commands.toPath(), "get Plain=FileTest\nget Plain=FileTest,Plain=x\n".getBytes("UTF-8"));
        // The second line names a child that was never created; the exception's first variable
        // value is that command's output, the MO header and the error joined by a newline.
        NcliCommandFileException e = assertThrows(NcliCommandFileException.class,
            () -> NcliMoImpl.instance().actionExecuteCommandFile(commands.getPath(), null));
        assertEquals("MO Plain=FileTest,Plain=x\nError: The MO \"Plain=FileTest,Plain=x\" does not exist.",
            e.getVariableValues()[0]);
        // Appending .missing names no file, so a different exception type is raised than for a
        // failing command.
        assertThrows(NcliFileNotFoundException.class,
            () -> NcliMoImpl.instance().actionExecuteCommandFile(commands.getPath() + ".missing", null));
    }
}
