/*
 * Switches the paint mode that every color tile reads. Each click inverts the static
 * Testing3Scene.enabled, and the label reads "Once" while it is true and "Multi" while it is
 * false.
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Mode Switch: Toggles between one-shot ("Once") and persistent ("Multi") paint modes.
 */
public class ModeSwitchTile extends ButtonBase {
    public ModeSwitchTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        // The same static field drives ModeToggleTile, so both labels change together.
        Testing3Scene.enabled = !Testing3Scene.enabled;
    }

    @Override
    public String getLabel(GameController controller) {
        return Testing3Scene.enabled ? "Once" : "Multi";
    }
}
