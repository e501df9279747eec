/*
 * Stand-in for the program services of the SPU processors of the node's C++ resource layer (see
 * ResourceLayer): SppSpuPgmResource, the programs on an Spu, and SppPgmResource, those on an Spm,
 * which 166's OsaSppPgmMgmntProxy talks to. Each program keeps its processor, heap and pool size
 * from the request that created it.
 * Create (0x101C7 -> 0x101C8) gives a new program id when the processor's FRO (the piuInstanceId of
 * the request: an FRO of SPP_SPU_SERVICE or SPP_SPM_SERVICE) exists; get (0x101D5 -> 0x101D6),
 * delete (0x10208 -> 0x10209), start state (0x10226 -> 0x10227), heap and pool size (0x1071E,
 * 0x10720 -> one higher) and upgrade (0x10552 -> 0x10553) work on the program the request names.
 * A program runs (operational state 1) from a start state 1 or a start immediate (0x10477) on, and
 * stops (0) at a start state 0 or a stop immediate (0x10478); a restart (0x103F9) leaves it running.
 * A program that starts to run subscribes, as a C-AUE, to the upgrade triggers of the UPI service
 * with the product number and revision its create request gave.
 * Restart, start and stop have no answer. Result codes as the proxy reads them: 1 OK, 5 no such
 * program, 10 no such processor. The programs are kept over a node restart (RawService.store).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class SppProgramService extends RawService {

    static final int CREATE_REQ = 0x101C7;
    static final int GET_ATTRIBUTES_REQ = 0x101D5;
    static final int DELETE_REQ = 0x10208;
    static final int SET_START_STATE_REQ = 0x10226;
    static final int RESTART_REQ = 0x103F9;
    static final int START_IMMEDIATE_REQ = 0x10477;
    static final int STOP_IMMEDIATE_REQ = 0x10478;
    static final int UPGRADE_REQ = 0x10552;
    static final int SET_HEAP_SIZE_REQ = 0x1071E;
    static final int SET_POOL_SIZE_REQ = 0x10720;

    static final int OK = 1;
    static final int DOES_NOT_EXIST = 5;
    static final int INVALID_PIU_ID = 10;

    /** A program: what its create request gave, and whether it runs. */
    private static class Program implements java.io.Serializable {
        long processorId;
        long heapSize;
        long poolSize;
        String productNumber;
        String productRevision;
        int startState;
        boolean running;
    }

    private final FroService processors;
    private final UpiService upi;
    private final Map<Long, Program> programs = new HashMap<Long, Program>();
    private long nextId = 1;

    /**
     * @param processors the service whose FROs the programs run on
     * @param upi the service the programs subscribe to the upgrade triggers at
     */
    @SuppressWarnings("unchecked")
    SppProgramService(String name, FroService processors, UpiService upi) {
        super(name);
        this.processors = processors;
        this.upi = upi;
        Object[] stored = (Object[]) stored();
        if (stored != null) {
            programs.putAll((Map<Long, Program>) stored[0]);
            nextId = ((Long) stored[1]).longValue();
        }
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        handle(sig, in);
        if (sig.getSigNo() != GET_ATTRIBUTES_REQ) {
            synchronized (this) {
                store(new Object[] {new HashMap<Long, Program>(programs), Long.valueOf(nextId)});
            }
        }
    }

    private void handle(InSignal sig, SignalInputStream in) throws IOException {
        int sigNo = sig.getSigNo();
        SignalOutputStream out = new SignalOutputStream();
        if (sigNo == CREATE_REQ) {
            in.readU32();
            in.readU32();
            Program p = new Program();
            p.processorId = in.readU32();
            p.heapSize = in.readU32();
            p.poolSize = in.readU32();
            in.readU32();
            in.readU32();
            p.productNumber = string(in.readS8Array((int) in.readU32()));
            p.productRevision = string(in.readS8Array((int) in.readU32()));
            in.readU32();
            in.readU32();
            skipString(in);
            long id = 0;
            int result = INVALID_PIU_ID;
            if (processors.parametersOf((int) p.processorId) != null) {
                synchronized (this) {
                    id = nextId++;
                    programs.put(Long.valueOf(id), p);
                }
                result = OK;
            }
            out.writeU16(result);
            out.writeU32(id);
            reply(sig, sigNo + 1, out);
            return;
        }
        if (sigNo == UPGRADE_REQ) {
            long oldId = in.readU32();
            long newId = in.readU32();
            in.readU16();
            out.writeU16(program(oldId) != null && program(newId) != null ? OK : DOES_NOT_EXIST);
            out.writeU32(oldId);
            out.writeU32(newId);
            reply(sig, sigNo + 1, out);
            return;
        }
        if (sigNo != RESTART_REQ && sigNo != START_IMMEDIATE_REQ && sigNo != STOP_IMMEDIATE_REQ) {
            in.readU32();
        }
        long id = in.readU32();
        Program p = program(id);
        switch (sigNo) {
        case RESTART_REQ:
        case START_IMMEDIATE_REQ:
        case STOP_IMMEDIATE_REQ:
            if (p != null) {
                run(p, sigNo != STOP_IMMEDIATE_REQ);
            }
            return;
        case GET_ATTRIBUTES_REQ:
            out.writeU16(p == null ? DOES_NOT_EXIST : OK);
            out.writeU32(id);
            out.writeU32(p != null && p.running ? 1 : 0);
            out.writeU32(p == null ? 0 : p.startState);
            out.writeU32(p == null ? 0 : p.heapSize);
            out.writeU32(p == null ? 0 : p.poolSize);
            break;
        case DELETE_REQ:
            synchronized (this) {
                p = programs.remove(Long.valueOf(id));
            }
            out.writeU16(p == null ? DOES_NOT_EXIST : OK);
            out.writeU32(id);
            break;
        case SET_START_STATE_REQ:
            int startState = in.readU16();
            if (p != null) {
                p.startState = startState;
                run(p, startState == 1);
            }
            // This confirm, unlike the others, carries its result as a U32.
            out.writeU32(p == null ? DOES_NOT_EXIST : OK);
            out.writeU32(id);
            break;
        case SET_HEAP_SIZE_REQ:
        case SET_POOL_SIZE_REQ:
            long size = in.readU32();
            if (p != null && sigNo == SET_HEAP_SIZE_REQ) {
                p.heapSize = size;
            } else if (p != null) {
                p.poolSize = size;
            }
            out.writeU16(p == null ? DOES_NOT_EXIST : OK);
            out.writeU32(id);
            break;
        default:
            return;
        }
        reply(sig, sigNo + 1, out);
    }

    /** Runs or stops the program; one that starts to run subscribes to the upgrade triggers. */
    private void run(Program p, boolean running) throws IOException {
        if (running && !p.running) {
            upi.subscribed(p.productNumber, p.productRevision);
        }
        p.running = running;
    }

    private synchronized Program program(long id) {
        return programs.get(Long.valueOf(id));
    }

    private void reply(InSignal sig, int sigNo, SignalOutputStream out) {
        sig.getSender().post(new RawSignal(sigNo, out.toByteArray()), port);
    }

    /** Skips a string as the proxy writes it: its length (U32), then its bytes. */
    private static void skipString(SignalInputStream in) throws IOException {
        in.readS8Array((int) in.readU32());
    }
}
