/*
 * Builds a StructOperProductData struct from a StructParameter by reading five named string
 * parameters and passing them to createStruct.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.StructOperProductData;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;

public class OperationalProdData extends StructOperProductData {

   private StructParameter parameter;

   public OperationalProdData() {
   }

   /**
    * The parameter is only stored here and is read when toStruct runs.
    */
   public OperationalProdData(StructParameter parameter) throws MoAccessException {
      this.parameter = parameter;
   }

   /**
    * Calling StructOperProductData.createStruct() with the product data parameters.
    */
   @Override
   public Struct toStruct() throws MoAccessException {
      // Each named entry is cast to StringParameter, so an entry of another type throws
      // ClassCastException; the five values go to createStruct in this order.
      String productName = ((StringParameter) parameter.get("productName")).getValue();
      String productNumber = ((StringParameter) parameter.get("productNumber")).getValue();
      String productRevision = ((StringParameter) parameter.get("productRevision")).getValue();
      String serialNumber = ((StringParameter) parameter.get("serialNumber")).getValue();
      String productionDate = ((StringParameter) parameter.get("productionDate")).getValue();

      return StructOperProductData.createStruct(productName, productNumber, productRevision, serialNumber,
            productionDate);
   }

}
