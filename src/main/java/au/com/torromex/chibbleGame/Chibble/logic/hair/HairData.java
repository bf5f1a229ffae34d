/*
 * Bundles a RepeatTracker and a HairLossController with the HairStage values that pieces are set
 * to.
 */
package au.com.torromex.chibbleGame.Chibble.logic.hair;

public class HairData {
    public RepeatTracker tracker = new RepeatTracker();
    public HairLossController hair = new HairLossController();

    public enum HairStage {
        notNaked,
        naked,
        goingToLoseHair,
        losingHair
    }

}
