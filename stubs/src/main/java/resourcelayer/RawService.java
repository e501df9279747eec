/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): a service whose
 * requests arrive as plain bytes (UnregisteredSignal). It confirms a session request
 * (MaoFroService.initiate) and hands every other request to handleRequest; a request shorter than
 * its fields is reported. Its strings stand in fields of SIZE bytes, ended by a zero. What a
 * service holds is kept across the node's restarts beside the node database (cello.db.file), as
 * the resource layer keeps its FROs (save, load).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;
import enea.ose.system.UnregisteredSignal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

abstract class RawService extends StandInProcess {

    static final int SIZE = 256;

    private int nextClientId = 1;

    RawService(String name) {
        super(name, new Class[0]);
    }

    void handle(InSignal sig) {
        if (!(sig instanceof UnregisteredSignal)) {
            return;
        }
        SignalInputStream in = ((UnregisteredSignal) sig).getSignalInputStream();
        try {
            if (sig.getSigNo() == MaoFroService.INITIATE_SERVICE_REQ) {
                MaoFroService.initiate(in, sig.getSender(), port, nextClientId++);
            } else {
                handleRequest(sig, in);
            }
        } catch (IOException e) {
            System.err.println(port.getName() + ": short request 0x" + Integer.toHexString(sig.getSigNo()));
        }
    }

    /** The file that keeps what the service holds: beside the node database, if one is set. */
    private File store() {
        String db = System.getProperty("cello.db.file");
        return db == null ? null : new File(db + ".fro", port.getName());
    }

    /** Keeps the objects for the next start of the node. */
    void save(Object... state) {
        if (store() == null) {
            return;
        }
        store().getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store()))) {
            out.writeObject(state);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What save kept before the node's last start, or null. */
    Object[] load() {
        if (store() == null || !store().exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store()))) {
            return (Object[]) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the request sig, whose fields in reads. */
    abstract void handleRequest(InSignal sig, SignalInputStream in) throws IOException;

    /** Each string in a field of SIZE bytes. */
    static void write(SignalOutputStream out, String... strings) throws IOException {
        for (String s : strings) {
            byte[] field = new byte[SIZE];
            byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(b, 0, field, 0, Math.min(b.length, SIZE - 1));
            out.write(field);
        }
    }

    static String string(SignalInputStream in) throws IOException {
        return string(in.readS8Array(SIZE));
    }

    /** The characters before the first 0. */
    static String string(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n, StandardCharsets.ISO_8859_1);
    }
}
