/*
 * A consent button whose press is handled in its own tryPressWithSound, since onClick is empty. A
 * type 0 or 2 event inside the button sets m_pressed_b; a later type 1 event inside it calls
 * onPressed, clears the flag and returns true.
 */
package au.com.torromex.chibbleGame.Chibble.c.touch;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class AnalyticsConsentButton extends ButtonBase {

    public AnalyticsConsentButton(int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    private boolean m_pressed_b;

    @Override
    public void onClick(GameScreen screen, GameController controller) {}

    @Override
    public boolean tryPressWithSound(GameScreen screen, TouchEvent event, boolean useSound) {
        if(hitTest(screen))
        {
            switch (event.type) {
                case 0:
                case 2:
                    m_pressed_b = true;
                    break;
                case 1:
                    if (m_pressed_b){
                        onPressed(screen, useSound);
                        m_pressed_b = false;
                        return true;
                    }
                    break;
                default:
                    // Any other event type inside the button clears m_pressed_b. Events outside
                    // the button leave the flag unchanged and return false.
                    m_pressed_b = false;
                    break;
            }
        }
        return false;
    }
}
