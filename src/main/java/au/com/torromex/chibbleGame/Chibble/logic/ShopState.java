package au.com.torromex.chibbleGame.Chibble.logic;

/**
 * Shop switches. noAdsEnabled offers the No-Ads purchase on the second settings page.
 */
public class ShopState {

    public static boolean noAdsEnabled = true;
}
