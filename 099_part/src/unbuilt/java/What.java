/**
 * This class is used by the 'what' and 'strings' commands to return information
 * on the component.
 */
public class What {

    public static void main(String[] args) {
        // Each @(#) prefix marks text that the what command extracts from binaries.
        String x = "@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/fmMgrLmU fmmgr jvm \n@(#)CXC1322458/27 R400A46 ${datetime} 93d6b094-c7932d5a-99e7\n";
        System.out.println(x);
    }

}
