package au.com.torromex.chibbleGame.Chibble.ads2;

/**
 * Static flags set by numeric id and shared by all instances. Nothing here clears them.
 */
public class FlagSetter {
    public static boolean noAdsFlag;
    public static boolean flag10;
    public static boolean flag11;
    public static boolean flag12;
    public static boolean flag13;
    public static boolean flag14;
    public static boolean flag15;
    public static boolean flag16;
    public static boolean flag47;
    public static boolean flag69;
    public static boolean flag7;
    public static boolean flag76;
    public static boolean flag8;
    public static boolean flag9;

    public void setFlagForId(int id) {
        switch (id) {
            case 7:
                flag7 = true;
                return;
            case 8:
                flag8 = true;
                return;
            case 9:
                flag9 = true;
                return;
            case 10:
                flag10 = true;
                return;
            case 11:
                flag11 = true;
                return;
            case 12:
                flag12 = true;
                return;
            case 13:
                flag13 = true;
                return;
            case 14:
                flag14 = true;
                return;
            case 15:
                flag15 = true;
                return;
            case 16:
                flag16 = true;
                return;
            case 47:
                flag47 = true;
                return;

            // Two ids map to the same flag: 56 and 62 both set noAdsFlag.
            case 56:
            case 62:
                noAdsFlag = true;
                return;
            case 69:
                flag69 = true;
                return;
            case 76:
                flag76 = true;
                return;
            // Ids without a case are ignored.
            default:
                return;
        }
    }
}
