/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): a service whose
 * requests arrive as plain bytes (UnregisteredSignal). It confirms a session request
 * (MaoFroService.initiate) and hands every other request to handleRequest; a request shorter than
 * its fields is reported. Its strings stand in fields of SIZE bytes, ended by a zero. What a
 * service keeps over a node restart (store, stored; load, save by name) lies beside the node
 * database, in the directory <cello.db.file>.fros, one file a name; nothing is kept when
 * cello.db.file is not set. What requests under a transaction changed is put back should that
 * transaction roll back (changing, restore).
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
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

abstract class RawService extends StandInProcess {

    static final int SIZE = 256;

    private int nextClientId = 1;

    /** Transaction id -> what the service's requests under it changed: key -> its state before. */
    private final Map<Long, Map<Object, Object>> undo = new HashMap<Long, Map<Object, Object>>();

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

    /** Answers the request sig, whose fields in reads. */
    abstract void handleRequest(InSignal sig, SignalInputStream in) throws IOException;

    /**
     * Keeps what key (a FRO, by the service's own key) was before (a copy; null: it did not
     * exist) the first change that a request of the transaction tx makes to it, to put it back
     * should the transaction roll back; a request outside a transaction (tx 0) changes for good.
     * Called with this service's lock held.
     */
    void changing(long tx, Object key, Object before) {
        if (tx != 0) {
            Map<Object, Object> changed = undo.computeIfAbsent(Long.valueOf(tx), t -> new HashMap<Object, Object>());
            if (!changed.containsKey(key)) {
                changed.put(key, before);
            }
        }
    }

    /** The transaction ends: what its requests changed is forgotten, or put back (restore) on a rollback. */
    synchronized void end(long tx, boolean rollback) {
        Map<Object, Object> changed = undo.remove(Long.valueOf(tx));
        if (changed != null && rollback) {
            restore(changed);
        }
    }

    /** Puts each key back as it was before (null: removes it), with this service's lock held. */
    void restore(Map<Object, Object> changed) {
    }

    /** Stores the service's state under its name (save). */
    void store(Serializable state) {
        save(port.getName(), state);
    }

    /** The service's state stored before the node stopped, or null (load). */
    Object stored() {
        return load(port.getName());
    }

    /** What was saved under this name before the node stopped, or null. */
    static Object load(String name) {
        File f = storeFile(name);
        if (f == null || !f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            System.err.println("resourcelayer: cannot read " + f + ": " + e);
            return null;
        }
    }

    static void save(String name, Serializable state) {
        File f = storeFile(name);
        if (f == null) {
            return;
        }
        f.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(state);
        } catch (IOException e) {
            System.err.println("resourcelayer: cannot write " + f + ": " + e);
        }
    }

    private static File storeFile(String name) {
        String db = System.getProperty("cello.db.file");
        return db == null ? null : new File(db + ".fros", name);
    }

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
