/*
 * Shared string constants, namely labels for conversion levels and managed-object class names,
 * which any implementing class such as the mopplet can use unqualified.
 */
package se.elnolia.cello.extethswitch;

public interface ExtEthSwitchAueConstants {

        // Conversion levels
        String CPP7_LSV16 = "CPP7.0 LSV16";
        /**
         * Levels are listed in ascending order, and the mopplet chains its steps through them in
         * this same order.
         */
        String CPP8_LSV42 = "CPP8.0 LSV42";
        String CPP8_LSV49 = "CPP8.0 LSV49";
        String CPP8_LSV57 = "CPP8.0 LSV57";

        // Class Names
        String ETHERNETSWITCHPORT = "EthernetSwitchPort";
        String ETHERNETSWITCH = "EthernetSwitch";
        String SWITCHSTP = "SwitchStp";
        
        String SWITCHPORTSTP = "SwitchPortStp";
        String ETHERNETSWITCHMODULEPORT = "EthernetSwitchModulePort";


}
