/*
 * Stand-in for the slot service Osa_SlotFroFact_proc of the node's C++ resource layer (see
 * ResourceLayer), which 159's OsaSlotMgmntProxy talks to; fros.txt describes its signals. A
 * FroService whose slots hold the boards of the node's armament (CvMgmtService.board): a slot FRO
 * whose subrack FRO has the switch module number and whose slot number a plug-in unit of the
 * armament has reads used 2 (a board is in the slot) and that unit's product number, revision and
 * serial number; any other slot reads what it was created with (used 0, no product data). As the
 * hardware tells of a board in its slot, a subscription to the slot indications (the proxy's, at
 * each start of the node once its Slot MOs are there) is followed by the board indication
 * (0x1048F) of each slot FRO that holds a board, with that board's product data.
 */
package resourcelayer;

import enea.ose.system.InSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SlotService extends FroService {

    private static final int NOTIFY_IND = 0x1048F;

    SlotService(String name, long ok, long notOk, NameServer nameServer) {
        super(name, ok, notOk, nameServer);
    }

    void handle(InSignal sig, Spec spec, Map<String, Object> request) {
        super.handle(sig, spec, request);
        if (spec.kind.equals("subscribe")) {
            List<Integer> froIds;
            synchronized (this) {
                froIds = new ArrayList<Integer>(fros.keySet());
            }
            for (Integer froId : froIds) {
                Map<String, Object> values = new HashMap<String, Object>();
                if (putBoard(parametersOf(froId.intValue()), values)) {
                    indicate(NOTIFY_IND, froId.intValue(), values);
                }
            }
        }
    }

    void respond(InSignal sig, Spec spec, Map<String, Object> values, Map<String, Object> request) {
        putBoard(values, values);
        super.respond(sig, spec, values, request);
    }

    /** Puts the product data of the board in the slot of the FRO's parameters, if any, in values. */
    private static boolean putBoard(Map<String, Object> params, Map<String, Object> values) {
        Map<String, Object> subrack = params == null || params.get("subrackFroId") == null ? null
            : ResourceLayer.service("Osa_SrFroFact_proc").parametersOf(((Long) params.get("subrackFroId")).intValue());
        String[] board = subrack == null ? null
            : ResourceLayer.cvService().board((Long) subrack.get("srSwitchModuleNumber"), (Long) params.get("slotNumber"));
        if (board != null) {
            values.put("used", Long.valueOf(2));
            values.put("productNumber", board[2]);
            values.put("productRevision", board[3]);
            values.put("serialNumber", board.length > 5 ? board[5] : "");
        }
        return board != null;
    }
}
