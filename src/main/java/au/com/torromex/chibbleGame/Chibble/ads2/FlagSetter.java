/*
 * Turns numeric ids into pending flags: setFlagForId() sets one static boolean for each recognised
 * id and ignores all others.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

/**
 * The flags are static, so every instance writes the same set. This class only ever sets them to
 * true; nothing here clears them.
 */
public class FlagSetter {
    public static boolean pendingSpace;
    public static boolean pendingTest3;
    public static boolean pendingTest4;
    public static boolean pendingTest5;
    public static boolean pendingTest6;
    public static boolean pendingTest7;
    public static boolean pendingLeftTap;
    public static boolean pendingRightTap;
    public static boolean settingsFlag;
    public static boolean pendingSwapLeft;
    public static boolean pendingBlank;
    public static boolean pendingSwapRight;
    public static boolean pendingTest8;
    public static boolean pendingTest2;

    /**
     * For example, setFlagForId(15) sets pendingLeftTap. Ids not listed, such as 0 to 6, leave
     * every flag unchanged, and setting a flag that is already set has no further effect.
     */
    public void setFlagForId(int id) {
        switch (id) {
            case 7:
                pendingBlank = true;
                return;
            case 8:
                pendingTest8 = true;
                return;
            case 9:
                pendingTest2 = true;
                return;
            case 10:
                pendingTest3 = true;
                return;
            case 11:
                pendingTest4 = true;
                return;
            case 12:
                pendingTest5 = true;
                return;
            case 13:
                pendingTest6 = true;
                return;
            case 14:
                pendingTest7 = true;
                return;
            case 15:
                pendingLeftTap = true;
                return;
            case 16:
                pendingRightTap = true;
                return;
            case 47:
                settingsFlag = true;
                return;

            // Two ids map to the same flag: 56 and 62 both set pendingSpace.
            case 56:
            case 62:
                pendingSpace = true;
                return;
            case 69:
                pendingSwapLeft = true;
                return;
            case 76:
                pendingSwapRight = true;
                return;
            default:
                return;
        }
    }
}
