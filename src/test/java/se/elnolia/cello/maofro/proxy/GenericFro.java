package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;
import enea.ose.system.SignalSelect;
import enea.ose.system.UnlinkedSignal;
import enea.ose.system.UnregisteredSignal;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.support.sigutil.signals.NsAddServiceReq;

/**
 * Test helper: an FRO service that speaks the generic MAO-FRO and session signals, keeping the
 * parameters of each FRO by tag, registered in the resource layer stand-in's name server.
 */
class GenericFro implements Runnable {

    /** Names parameters by their tags, so the FRO keeps what it gets without an MO bundle. */
    static final TagNameDictionary TAGS = new TagNameDictionary() {
        public String lookupValue(String key) {
            return key;
        }

        public String lookupKey(String value) {
            return value;
        }
    };

    final SignalPort port;
    final Map<Integer, Map<String, Parameter>> fros = new HashMap<Integer, Map<String, Parameter>>();
    OseProcess subscriber;
    private int nextFroId = 1;

    GenericFro(String serviceName) {
        port = new SignalPort(serviceName);
        Thread t = new Thread(this, serviceName);
        t.setDaemon(true);
        t.start();
        OseProcess.hunt("ose_ns").post(new NsAddServiceReq(serviceName), port);
    }

    /** A signal that carries the bytes it was given. */
    static class Raw extends UnlinkedSignal {
        private final byte[] bytes;

        Raw(int sigNo, byte[] bytes) {
            super(sigNo);
            this.bytes = bytes;
        }

        protected void initSend() {
            try {
                getSignalOutputStream().write(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void run() {
        SignalRegistry none = new SignalRegistry();
        while (port.isAlive()) {
            InSignal sig = port.receive(none, SignalSelect.ANY_SIGNAL);
            if (sig instanceof UnregisteredSignal && (sig.getSigNo() & 0xFFF00) == 0xB0000) {
                try {
                    handle(sig.getSigNo(), ((UnregisteredSignal) sig).getSignalInputStream(),
                            sig.getSender());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handle(int sigNo, SignalInputStream in, OseProcess sender) throws Exception {
        SignalOutputStream out = new SignalOutputStream();
        if (sigNo == 0xB0021) { // initiate service: confirm version R1A, client 7
            out.writeU32(2);
            out.writeU32(1);
            out.writeU32(2);
            out.writeU32(14);
            out.writeU32(3);
            out.writeU32(3);
            out.write("R1A".getBytes("ISO-8859-1"));
            out.writeU32(16);
            out.writeU32(1);
            out.writeS32(7);
            sender.post(new Raw(0xB0022, out.toByteArray()), port);
            return;
        }
        if (sigNo == 0xB0024) {
            subscriber = sender;
            return;
        }
        int tx = (int) in.readU32();
        int froId = (int) in.readU32();
        in.readU32(); // client id
        in.readU32(); // fro type
        Map<String, Parameter> params = new LinkedHashMap<String, Parameter>();
        long count = in.readU32();
        MaoFroGenericSignalReader reader = new MaoFroGenericSignalReader(TAGS);
        ParameterSizeCounter counter = new ParameterSizeCounter();
        for (long read = 0; read < count; read += counter.getStructCount()) {
            Parameter p = reader.readParameter(in);
            params.put(p.getName(), p);
            counter.reset();
            p.accept(counter);
        }
        Map<String, Parameter> fro;
        synchronized (fros) {
            if (sigNo == 0xB0061) {
                froId = nextFroId++;
                fros.put(Integer.valueOf(froId), new LinkedHashMap<String, Parameter>());
            }
            fro = sigNo == 0xB0063 ? fros.remove(Integer.valueOf(froId))
                    : fros.get(Integer.valueOf(froId));
        }
        Collection<Parameter> answer = new java.util.ArrayList<Parameter>();
        if (fro == null) {
            answer.add(new StringParameter("9", "no FRO " + froId));
        } else if (sigNo == 0xB0061 || sigNo == 0xB0067) {
            fro.putAll(params);
        } else if (sigNo == 0xB0065) {
            answer.addAll(fro.values());
        }
        out.writeU32(tx);
        out.writeU32(froId);
        out.writeU32(fro == null ? 1 : 0);
        writeParameters(out, answer);
        sender.post(new Raw(sigNo + 1, out.toByteArray()), port);
    }

    /** Sends an indication with the fields that follow froId and froType to the subscriber. */
    void indicate(int sigNo, int froId, int froType, int[] fields, Collection<Parameter> params)
            throws Exception {
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(froId);
        out.writeU32(froType);
        for (int i = 0; i < fields.length; i++) {
            out.writeU32(fields[i]);
        }
        writeParameters(out, params);
        subscriber.post(new Raw(sigNo, out.toByteArray()), port);
    }

    private static void writeParameters(SignalOutputStream out, Collection<Parameter> params)
            throws Exception {
        ParameterSizeCounter counter = new ParameterSizeCounter();
        for (Iterator<Parameter> i = params.iterator(); i.hasNext();) {
            i.next().accept(counter);
        }
        out.writeU32(counter.getStructCount());
        MaoFroGenericSignalWriter writer = new MaoFroGenericSignalWriter(out, TAGS);
        for (Iterator<Parameter> i = params.iterator(); i.hasNext();) {
            i.next().accept(writer);
        }
    }
}
