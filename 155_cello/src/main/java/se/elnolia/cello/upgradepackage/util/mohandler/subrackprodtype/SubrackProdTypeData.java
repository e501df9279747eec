/*
 * Carries the data read for one SubrackProdType managed object: its product number and revision,
 * its maximum power dissipation and the access object it came from. All three are public mutable
 * fields that the constructor sets, and toString gives a multi-line form for tracing.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype;

import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

public class SubrackProdTypeData {

	public int maxPowerDissipation = 0;

	public ProductNumberAndRevision productNumberAndRevision = null;

	public SubrackProdTypeMoSU_Access subrackProdTypeMO = null;

	public SubrackProdTypeData(ProductNumberAndRevision aPnar,
			int aMaxPowerDissipation, SubrackProdTypeMoSU_Access aMO) {
		productNumberAndRevision = aPnar;
		maxPowerDissipation = aMaxPowerDissipation;
		subrackProdTypeMO = aMO;
	}

	public String toString() {
		return new StringBuffer().append("\n\tproductNumberAndRevision: ")
				.append(productNumberAndRevision).append(
						"\n\tmaxPowerDissipation: ").append(
						maxPowerDissipation).append("\n\tsubrackProdTypeMO: ")
				.append(subrackProdTypeMO).toString();
	}

}
