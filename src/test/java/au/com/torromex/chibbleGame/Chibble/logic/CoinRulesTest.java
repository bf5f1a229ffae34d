package au.com.torromex.chibbleGame.Chibble.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The coin rules of Score, the wallet, that jobs 13, 16 to 20 rest on: the life price, the spin
 * cost and the free spin, the costumes' sell values, the coin packs.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRulesTest {

    private static Score wallet(int coins) {
        Score score = new Score(null);
        score.setScore(coins);
        return score;
    }

    /** A life costs 3000 coins, taken only when there are enough. */
    @Test
    public void lifePrice() {
        Score score = wallet(2999);
        assertFalse(score.tryConsumeThreshold());
        assertEquals(2999, score.getScore());
        score.setScore(3000);
        assertTrue(score.tryConsumeThreshold());
        assertEquals(0, score.getScore());
    }

    /** A free spin is taken without coins and leaves the next at 900; then 900 coins are needed and taken. */
    @Test
    public void spinCostAndFreeSpin() {
        Score score = wallet(1000);
        score.resetCooldown();
        assertTrue(score.isCooldownReady());
        assertTrue(score.hasEnoughScore());
        score.tickCooldown();
        assertEquals(1000, score.getScore());
        assertEquals("900", score.getCooldownText());
        assertTrue(score.hasEnoughScore());
        score.tickCooldown();
        assertEquals(100, score.getScore());
        assertFalse(score.hasEnoughScore());
    }

    /** Kinds A, B, C of hats, glasses and ties sell for 12000, 9000, 3000: as shown, so credited. */
    @Test
    public void sellValues() {
        int[] values = {12000, 9000, 3000, 12000, 9000, 3000, 12000, 9000, 3000};
        for (int kind = 0; kind < 9; kind++) {
            Score score = wallet(5);
            assertEquals(values[kind], score.getBonusValue(kind));
            score.addBonusValue(kind);
            assertEquals(5 + values[kind], score.getScore());
        }
    }

    /** Packs 1 to 4 give 5000, 16500, 35000, 120000 coins; no other index gives any. */
    @Test
    public void coinPacks() {
        int[] coins = {0, 5000, 16500, 35000, 120000, 0};
        for (int pack = 0; pack < coins.length; pack++) {
            Score score = wallet(7);
            score.addComboBonus(pack);
            assertEquals(7 + coins[pack], score.getScore());
        }
    }
}
