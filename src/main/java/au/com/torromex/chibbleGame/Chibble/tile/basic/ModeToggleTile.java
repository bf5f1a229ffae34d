/*
 * Switches the paint mode that every color tile reads. Each click inverts the static
 * Testing3Scene.enabled, which is shown as "Once" when true and "Multi" when false.
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Mode Toggle: Toggles between one-shot ("Once") and persistent ("Multi") paint modes.
 */
public class ModeToggleTile extends ButtonBase {
    public ModeToggleTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        // This is shared static state, so ModeSwitchTile's label flips along with this one.
        Testing3Scene.enabled = !Testing3Scene.enabled;
    }

    @Override
    public String getLabel(GameController controller) {
        return Testing3Scene.enabled ? "Once" : "Multi";
    }
}
