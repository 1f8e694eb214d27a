/*
 * Reads one string value and two int values from gdtadv by fixed numeric ids, each call passing 1
 * as the second argument.
 */
package ad.launch.util;

import yaq.gdtadv;

public class AdConfigReader {
    public static final String getStringConfig(){
        // The result is cast to String, so a non-string value throws ClassCastException.
        return (String) gdtadv.getobjresult(374,1);
    }

    public static int getFirstIntConfig(){
        return gdtadv.getIresult(378,1);
    }
    public static final int getSecondIntConfig(){
        return gdtadv.getIresult(379,1);
    }
}
