/*
 * Stand-in for the slot service Osa_SlotFroFact_proc of the node's C++ resource layer (see
 * ResourceLayer), which 159's OsaSlotMgmntProxy talks to; fros.txt describes its signals. A
 * FroService whose slots hold the boards of the node's armament (CvMgmtService.board): a slot FRO
 * whose subrack FRO has the switch module number and whose slot number a plug-in unit of the
 * armament has reads used 2 (a board is in the slot) and that unit's product number, revision and
 * serial number; any other slot reads what it was created with (used 0, no product data).
 */
package resourcelayer;

import enea.ose.system.InSignal;

import java.util.Map;

class SlotService extends FroService {

    SlotService(String name, long ok, long notOk, NameServer nameServer) {
        super(name, ok, notOk, nameServer);
    }

    void respond(InSignal sig, Spec spec, Map<String, Object> values, Map<String, Object> request) {
        Map<String, Object> subrack = values.get("subrackFroId") == null ? null
            : ResourceLayer.service("Osa_SrFroFact_proc").parametersOf(((Long) values.get("subrackFroId")).intValue());
        String[] board = subrack == null ? null
            : ResourceLayer.cvService().board((Long) subrack.get("srSwitchModuleNumber"), (Long) values.get("slotNumber"));
        if (board != null) {
            values.put("used", Long.valueOf(2));
            values.put("productNumber", board[2]);
            values.put("productRevision", board[3]);
            values.put("serialNumber", board.length > 5 ? board[5] : "");
        }
        super.respond(sig, spec, values, request);
    }
}
