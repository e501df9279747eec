/*
 * Converts IPv6 address entries between MO Structs with ipAddress and prefixLength and framework
 * StructParameters. getStruct and getStructs read incoming parameters into Structs.
 * createStructParameter and createArrayParameter build outgoing parameters, and an array longer
 * than the caller's maximum is rejected.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * This class is for converting between Ipv6AddressInfo (MAO Struct) and Mo Struct.
 */
public class IpHostIpv6AddressInfo {

   public final static String IP_ADDRESS = "ipAddress";
   public final static String PREFIX_LENGTH = "prefixLength";

   /**
    * Element names used for the Struct: the address first, then the prefix length.
    */
   public static String[] ELEMENT_NAMES = new String[] { IP_ADDRESS,
      PREFIX_LENGTH };

   /**
    * Method converting from Mao to Mo struct
    *
    * @param parameter
    * @return Ipv6AddressInfo
    */
   public static Struct getStruct(final StructParameter parameter) {
      // Names are copied from the parameter in its own order, not from ELEMENT_NAMES. Ints become
      // Integer and strings are trimmed, and a parameter of any other type leaves a null value
      // under its name.
      final int size = parameter.size();
      final String[] names = new String[size];
      final Object[] values = new Object[size];

      for (int i = 0; i < size; i++) {
      final Parameter p = parameter.get(i);

      names[i] = p.getName();

      if (p instanceof SignedIntParameter) {
         values[i] = (new Integer(((SignedIntParameter) p).getValue()));
      } else if (p instanceof StringParameter) {
         values[i] = ((StringParameter) p).getValue().trim();
      }
      }

      return new StructImpl(names, values);
   }


   /**
    * Method converting from Mao to Mo struct.
    * Creating an array
    *
    * @param srcArray
    * @return Ipv6AddressInfo[]
    */
   static public Struct[] getStructs(ArrayParameter srcArray) {
      final int size = srcArray.size();
      final Struct[] structs = new Struct[size];

      for (int i = 0; i < size; i++) {
         // Each element is cast to StructParameter, so a non-struct element throws
         // ClassCastException.
         structs[i] = getStruct((StructParameter) srcArray.get(i));
      }

      return structs;
   }


   /**
    * Method converting a struct from Mibs to Paras
    *
    * @param struct
    * @return StructParameter
    */
   static public StructParameter createStructParameter(final Struct struct,
                                       final String ip,
                                       final String structName) throws MoAccessException {
      final StructParameter sp = new StructParameter(structName);

      final String ipAddress = (String) struct.getValue(IP_ADDRESS);
      // The address is written as a StringParameter under the ipAddress name, using the fixed size
      // argument given.
      sp.add(new StringParameter(IP_ADDRESS,
                          ipAddress,
                          47));

      // The prefixLength value is unboxed, so it must be a non-null Integer.
      final int prefixLength = (Integer) struct.getValue(PREFIX_LENGTH);
      sp.add(new SignedIntParameter(PREFIX_LENGTH, prefixLength));

      return sp;
   }


   /**
    * Method converting a struct array from Mibs to Paras
    *
    * @param structs
    * @return ArrayParameter
    */
   static public ArrayParameter createArrayParameter(final Struct[] structs,
                                       final String ip,
                                       final String arrayParaName,
                                       final int maxSupported) throws MoAccessException {

       // The length is checked before anything is built. With maxSupported 2, three structs throw
       // at once and two are converted; every element is named "ipv6AddressInfo".
       if (structs.length > maxSupported) {
           final String errorMsg = "Incorrect length of the Ipv6Address struct";
           throw new ConfigurationMismatchException(errorMsg, "IpHostLink");
       }

       final ArrayParameter ap = new ArrayParameter(arrayParaName);

       for (int i = 0; i < structs.length; i++)
         ap.add(createStructParameter(structs[i], ip, "ipv6AddressInfo"));

       return ap;
   }

}
