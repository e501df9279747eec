package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.Reservable;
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
 * See {@link TwampResponderMoGen} for attribute description.
 */
public class TwampResponderMoImpl extends TwampResponderMoGen implements FroInfo
{

    /**
     * Reference to IpAccessHostEtMo
     */
    private ManagedObject ipAccessHostEtRef = null;
    
    /**
     * See {@link TwampResponderMoGen}
     * @param parent the parent mo
     * @param initList the initial attribute values
     * @param localName the local name
     * @param coordinator the transaction coordinator
     * @param froFactory the FRO proxy
     * @param indHandler the indication handler
     * @throws MoAccessException exception thrown if an error occurs
     */
    public TwampResponderMoImpl(ManagedObject parent,
                          AttrList initList,
                          String localName,
                          Coordinator coordinator,
                          FroProxy froFactory,
                          MaoFroIndicationHandler indHandler) throws MoAccessException
    {
        super(coordinator, parent, localName, froFactory, initList, indHandler);
    }

    /**
     * See {@link TwampResponderMoGen}
     * @param data the mo data
     * @param froFactory the FRO proxy
     * @param indHandler the indication handler
     * @throws MoNameAlreadyTakenException exception thrown if the name is already taken
     */
    public TwampResponderMoImpl(MoData data,
            FroProxy froFactory,
            MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException
    {
        super(data, froFactory, indHandler);
    }
   
    /**
     * Return the FRO id of the Piu found from the IP interface of the
     * referenced IpAccessHostEt.
     * @param transaction the transaction coordinator
     * @return a FRO id of a Piu
     * @throws MoAccessException exception thrown if an error occurs
     */
    protected int getPiuId(Coordinator transaction) throws MoAccessException
    {
        ManagedObject superParent = null;
        // The field is set only by validateIpAccessHostEtRef during create. On an MO built by the
        // recover constructor it stays null, and this method throws.
        if (ipAccessHostEtRef != null)
        {
            ManagedObject ipInterface = ((IpAccessHostEtMo) ipAccessHostEtRef)
                    .getIpInterfaceMoRef(transaction);

            // If the interface is none of the three kinds, superParent stays null when it is
            // passed on.
            if (ipInterface instanceof IpInterfaceMo)
            {
                superParent = ipInterface;
            }
            else if (ipInterface instanceof Ipv6InterfaceMo)
            {
                // For an IPv6 interface, the Ethernet reference is used to find the Piu.
                superParent = ((Ipv6InterfaceMo) ipInterface)
                        .getEthernetRef(transaction);
            }
            else if (ipInterface instanceof VpnInterfaceBuildIF)
            {
                // For a VPN interface, the search follows that interface's own IpAccessHostEt to
                // its IP interface.
                superParent = ((IpAccessHostEtMo) ((VpnInterfaceBuildIF) ipInterface)
                        .getIpAccessHostEtRef(transaction)).getIpInterfaceMoRef(transaction);
            }

            return PiuUtils.findPiuParentFroId(superParent);
        }
        else
        {
            throw new InvalidReferenceException("TwampResponder", null);
        }
    }

    /**
     * Converts a fro id to the IpAccessHostEt MO reference.
     * @param fro the fro id
     * @param transaction the transaction coordinator
     * @return a ManagedObject referencing an IpAccessHostEt
     * @throws MoAccessException exception thrown if an error occurs
     */
    public ManagedObject fetchIpAccessHostEtRef(SignedIntParameter fro,
            Coordinator transaction) throws MoAccessException
    {
        ManagedObject ipAccessHostEtRefTmp = MaoFroTypeConverter.froId2MaoInstance(
                "IpAccessHostEt", fro.getValue(), transaction);
        // A null result means no IpAccessHostEt has this FRO id. The id is included in the
        // message.
        if (ipAccessHostEtRefTmp == null)
        {
            throw new ConfigurationMismatchException(
                    "Invalid IpAccessHostEt froId (" + fro.getValue() + ")");
        }
        else
        {
            return ipAccessHostEtRefTmp;
        }
    }
    
    /**
     * Inherits javadocs from the corresponding method in {@link TwampResponderMoGen}
     */
    protected ManagedObject validateIpAccessHostEtRef(AttrList attrList,
            ManagedObject ipAccessHostEtRef, Coordinator callbackHandler)
            throws MoAccessException
    {
        // isInstance is false for null, so a missing reference is rejected here too.
        if (IpAccessHostEtMo.class.isInstance(ipAccessHostEtRef))
        {
            // A side effect that getPiuId relies on during create.
            this.ipAccessHostEtRef = ipAccessHostEtRef;
        }
        else
        {
            throw new WrongAttributeTypeException("ipAccessHostEtRef",
                                                  "TwampResponder");
        }
        return ipAccessHostEtRef;
    }
    
    /**
     * Inherits javadocs from the corresponding method in {@link TwampResponderMoGen}
     */
    public void delete(Coordinator txHandler) throws MoAccessException
    {
        // Obtain the mo data write lock
        data.handleTransaction(txHandler, MoData.WRITE_ACCESS);

        // Release referenced objects
        TwampResponderMoImpl thisMo = this;
        ((Reservable) thisMo.getIpAccessHostEtRef(txHandler)).release(thisMo, txHandler);

        // The reference is released first, while it can still be read through the FRO. The
        // superclass then deletes the FRO and the MO data.
        super.delete(txHandler);
    }
    
}
