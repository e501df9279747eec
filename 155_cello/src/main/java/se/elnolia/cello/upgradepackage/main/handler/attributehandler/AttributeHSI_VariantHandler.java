package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The HSI variant attribute handler of the UP MO. The UP MO only creates it (its HSI variant is
 * read from the MO's own field); it keeps the UP and the actual-type handler it is made for.
 */
public class AttributeHSI_VariantHandler
{
    private final UpgradePackageMoImpl myUpgradePackage;

    private final AttributeActualTypeOfUP_Handler myActualTypeOfUP_Handler;

    public AttributeHSI_VariantHandler(UpgradePackageMoImpl anUpgradePackage, AttributeActualTypeOfUP_Handler anActualTypeOfUP_Handler)
    {
        myUpgradePackage = anUpgradePackage;
        myActualTypeOfUP_Handler = anActualTypeOfUP_Handler;
    }
}
