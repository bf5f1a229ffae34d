package au.com.torromex.chibbleGame.Chibble.economy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.billing.IabHelper;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 20 and 21, the shop's coin packs and the ad removal, reached from the second settings
 * page. The billing stand-in answers unpaid unless a test lets its purchases succeed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @After
    public void unpaid() {
        IabHelper.purchasesSucceed = false;
        IabHelper.owned.clear();
    }

    /** The fourth pack, 120000 coins: an unpaid purchase gives nothing; a paid one is credited and consumed. */
    @Test
    public void job20_coinPackCreditedOnlyWhenPaid() throws IOException {
        GameHost host = GameHost.returning(null);
        GameController game = host.screen().gameContext;
        host.settingsPageTwo();
        host.tap(60, 250);
        assertTrue(host.shades().isScreenOpen(HelpType.SHOP));
        host.tap(245, 80);
        assertEquals(0, game.score.getScore());

        IabHelper.purchasesSucceed = true;
        host.tap(245, 80);
        assertEquals(120000, game.score.getScore());
        assertEquals(Collections.emptySet(), IabHelper.owned);
        assertArrayEquals(new boolean[5], host.activity.getPurchases());
    }

    /** Remove ads: unpaid it stays offered; paid it is owned, and its button starts no purchase any more. */
    @Test
    public void job21_removeAdsOnlyWhenPaid() throws IOException {
        GameHost host = GameHost.returning(null);
        host.settingsPageTwo();
        host.tap(260, 250);
        assertFalse(host.activity.getPurchases()[0]);
        assertEquals(1, billingLog("Alert: Error purchasing"));

        IabHelper.purchasesSucceed = true;
        host.tap(260, 250);
        assertTrue(host.activity.getPurchases()[0]);
        host.tap(260, 250);
        assertEquals(1, billingLog("Alert: Thank you for purchasing Package 0"));
    }

    /** How many lines the billing manager logged that start with text. */
    private static long billingLog(String text) {
        return ShadowLog.getLogsForTag("Info").stream().filter(line -> line.msg.startsWith(text)).count();
    }
}
