package se.elnolia.cello.atm.atm;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for a VclTp under a VplTp, as its sibling VplTp is under an AtmPort: userLabel
 * and the traffic descriptor it reserves are kept with the MO, externalVci and the states in its
 * FRO (aet_vccpmi), made on the VplTp's FRO with the descriptor's FRO id. The channel terminations
 * keep their VclTp by its FRO id, which lookupInstance maps back to the MO; one termination at a
 * time uses (reserves) the VclTp, and a VclTp in use cannot be deleted.
 */
public class VclTpMoImpl extends GenericFroMo implements VclTpMo {

   private static final int MO_DATA_REVISION_LATEST = 1000;

   private static final String ATM_TRAFFIC_DESCRIPTOR = "atmTrafficDescriptor";

   private static final String[] REFERENCES = { ATM_TRAFFIC_DESCRIPTOR };

   /** The VCI range, 16 bits, is chosen here, as nothing else in the code gives it. */
   protected static final int MIN_EXTERNAL_VCI = 0;

   protected static final int MAX_EXTERNAL_VCI = 65535;

   private static TransactionalFroIdMap froIdTable =
         new TransactionalFroIdMap(new ConcurrentTransactionHandler());

   /**
    * The parent must be a VplTp; atmTrafficDescriptor and externalVci are required. userLabel
    * defaults to "" and is limited to 128 characters.
    */
   public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
         String moId, Coordinator coordinator, FroProxy genVcCpProxy, MaoFroIndicationHandler handler)
         throws MoAccessException {
      checkCreate(parent, new String[] { "VplTp" }, "VclTp", moId, coordinator);
      String userLabel = checkAndGetUserLabel(attrList, "VclTp");
      ManagedObject atmTrafficDescriptor = MoAttributeValidator.checkAndGetReferenceAttribute(
            ATM_TRAFFIC_DESCRIPTOR, attrList, true, AtmTrafficDescriptorMo.class, "VclTp");
      int externalVci = MoAttributeValidator.checkAndGetIntegerAttribute("externalVci", attrList,
            true, 0, MIN_EXTERNAL_VCI, MAX_EXTERNAL_VCI, "VclTp");
      MoAttributeValidator.checkOtherAttributes(attrList, "VclTp");

      ArrayList params = new ArrayList();
      params.add(new SignedIntParameter("vplTpFroId", ((VplTpMoImpl) parent).getFroId(coordinator)));
      params.add(new SignedIntParameter("atmTdFroId",
            ((AtmTrafficDescriptorMoImpl) atmTrafficDescriptor).getFroId(coordinator)));
      params.add(new SignedIntParameter("externalVci", externalVci));
      return new VclTpMoImpl(parent, moId, userLabel, atmTrafficDescriptor, params, coordinator,
            genVcCpProxy, handler);
   }

   private VclTpMoImpl(ManagedObject parent, String moId, String userLabel,
         ManagedObject atmTrafficDescriptor, ArrayList params, Coordinator coordinator,
         FroProxy genVcCpProxy, MaoFroIndicationHandler handler) throws MoAccessException {
      super(parent, "VclTp", moId, userLabel, REFERENCES, new ManagedObject[] { atmTrafficDescriptor },
            params, MO_DATA_REVISION_LATEST, coordinator, genVcCpProxy, handler);
      froIdTable.put(getFroId(coordinator), this, coordinator);
   }

   /**
    * Rebuilds the MO from its stored data.
    */
   public VclTpMoImpl(MoData data, FroProxy genVcCpProxy, MaoFroIndicationHandler handler)
         throws MoNameAlreadyTakenException {
      super(data, REFERENCES, MO_DATA_REVISION_LATEST, genVcCpProxy, handler);
      try {
         froIdTable.put(getFroId(null), this);
      } catch (MoAccessException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Resolves a VclTp FRO id back to its MO, or null.
    */
   public static VclTpMoImpl lookupInstance(int froId, Coordinator coordinator)
         throws MoAccessException {
      return (VclTpMoImpl) froIdTable.get(froId, coordinator);
   }

   public void delete(Coordinator coordinator) throws MoAccessException {
      int froId = getFroId(coordinator);
      super.delete(coordinator);
      froIdTable.remove(froId, coordinator);
   }

   public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
      reserveAlone(reserver, coordinator);
   }

   public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException {
      ManagedObject[] reservers = reservers(coordinator);
      return reservers.length == 0 ? null : reservers[0];
   }

   public ManagedObject getAtmTrafficDescriptor(Coordinator coordinator) throws MoAccessException {
      return getReference(ATM_TRAFFIC_DESCRIPTOR, coordinator);
   }

   /**
    * The VclTp moves to another descriptor: the old one is released, the new one reserved and its
    * FRO id handed to the FRO.
    */
   public void setAtmTrafficDescriptor(ManagedObject atmTrafficDescriptor, Coordinator coordinator)
         throws MoAccessException {
      if (!(atmTrafficDescriptor instanceof AtmTrafficDescriptorMoImpl)) {
         throw new WrongAttributeTypeException(ATM_TRAFFIC_DESCRIPTOR, "VclTp");
      }
      setReference(ATM_TRAFFIC_DESCRIPTOR, atmTrafficDescriptor, coordinator);
      ArrayList params = new ArrayList();
      params.add(new SignedIntParameter("atmTdFroId",
            ((AtmTrafficDescriptorMoImpl) atmTrafficDescriptor).getFroId(coordinator)));
      genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
   }

   public int getExternalVci(Coordinator coordinator) throws MoAccessException {
      return getFroInt("externalVci", 0, coordinator);
   }

   public int getOperationalState(Coordinator coordinator) throws MoAccessException {
      return getFroInt("operationalState", 0, coordinator);
   }

   public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
      return getFroInt("availabilityStatus", 0, coordinator);
   }
}
