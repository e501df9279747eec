/*
 * Stand-in for the RPU service of the node's C++ resource layer (see ResourceLayer),
 * Osa_RpuFro_proc, which 170's OsaRpuMgmntProxy talks to: the reliable program uniters, each
 * known by the rpuInstanceId its create request gives. An RPU keeps the slots (the FRO ids of
 * Osa_SlotFroFact_proc's slots; 0 is none) and modes it was created or last set with, and whether
 * it is switched over: its reliable program runs on the administrative active slot (operational
 * mode 1, as configured) until a switch moves it to the passive slot (2, switched over) and the
 * next back; an RPU with no passive slot, or the active one as passive, cannot switch. Create
 * (0x103D5 -> 0x103D6) refuses an id in use and a slot that does not exist; delete (0x103D7),
 * get (0x103D9), set (0x103DB, which ends a switch over) and switch (0x103DD) work on the RPU the
 * request names and answer one higher. Each answer starts with the result, 1 OK or 0 not OK, and
 * the rpuInstanceId. The RPUs are kept over a node restart (RawService.store).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class RpuService extends RawService {

    static final int CREATE_REQ = 0x103D5;
    static final int DELETE_REQ = 0x103D7;
    static final int GET_ATTRIBUTES_REQ = 0x103D9;
    static final int SET_REQ = 0x103DB;
    static final int SWITCH_REQ = 0x103DD;

    static final int OK = 1;
    static final int NOT_OK = 0;

    /** An RPU: its slots and modes as the create request orders them, and its switch. */
    private static class Rpu implements java.io.Serializable {
        long admActive;
        long admPassive;
        long newAdmActive;
        long newAdmPassive;
        long switchOver;
        long normalization;
        long replication;
        boolean switchedOver;
    }

    private final FroService slots;
    private final Map<Long, Rpu> rpus = new HashMap<Long, Rpu>();

    /**
     * @param slots the service whose FROs are the slots
     */
    @SuppressWarnings("unchecked")
    RpuService(FroService slots) {
        super("Osa_RpuFro_proc");
        this.slots = slots;
        Object stored = stored();
        if (stored != null) {
            rpus.putAll((Map<Long, Rpu>) stored);
        }
    }

    synchronized void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        int sigNo = sig.getSigNo();
        long id;
        if (sigNo == CREATE_REQ) {
            id = in.readU32();
        } else {
            in.readU32();
            id = in.readU32();
        }
        Rpu rpu = rpus.get(Long.valueOf(id));
        int result = rpu == null ? NOT_OK : OK;
        if (sigNo == CREATE_REQ || sigNo == SET_REQ) {
            Rpu given = new Rpu();
            if (sigNo == CREATE_REQ) {
                in.readU32();
            }
            given.admActive = in.readU32();
            given.admPassive = in.readU32();
            given.newAdmActive = sigNo == CREATE_REQ ? in.readU32() : given.admActive;
            given.newAdmPassive = sigNo == CREATE_REQ ? in.readU32() : given.admPassive;
            given.switchOver = in.readU32();
            given.normalization = in.readU32();
            given.replication = in.readU32();
            boolean slotsExist = isSlot(given.admActive) && (given.admPassive == 0 || isSlot(given.admPassive));
            result = slotsExist && (sigNo == CREATE_REQ) == (rpu == null) ? OK : NOT_OK;
            if (result == OK) {
                rpu = given;
                rpus.put(Long.valueOf(id), rpu);
            }
        } else if (sigNo == DELETE_REQ && rpu != null) {
            rpus.remove(Long.valueOf(id));
        } else if (sigNo == SWITCH_REQ && rpu != null) {
            result = rpu.admPassive != 0 && rpu.admPassive != rpu.admActive ? OK : NOT_OK;
            rpu.switchedOver ^= result == OK;
        } else if (sigNo != GET_ATTRIBUTES_REQ && sigNo != DELETE_REQ && sigNo != SWITCH_REQ) {
            return;
        }
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(result);
        out.writeU32(id);
        if (sigNo == GET_ATTRIBUTES_REQ) {
            Rpu r = rpu == null ? new Rpu() : rpu;
            long[] fields = { r.admActive, r.admPassive, r.newAdmActive, r.newAdmPassive, r.switchOver,
                r.normalization, r.replication, rpu == null ? 0 : r.switchedOver ? 2 : 1 };
            for (long f : fields) {
                out.writeU32(f);
            }
        } else {
            store(new HashMap<Long, Rpu>(rpus));
        }
        sig.getSender().post(new RawSignal(sigNo + 1, out.toByteArray()), port);
    }

    private boolean isSlot(long froId) {
        return slots.parametersOf((int) froId) != null;
    }
}
