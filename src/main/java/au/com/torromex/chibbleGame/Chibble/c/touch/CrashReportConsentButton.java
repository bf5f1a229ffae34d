/*
 * A consent button with an empty onClick; its press logic is in tryPressWithSound, which keeps
 * m_pressed_d across calls. Events are acted on only when hitTest reports a hit.
 */
package au.com.torromex.chibbleGame.Chibble.c.touch;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class CrashReportConsentButton extends ButtonBase {

    public CrashReportConsentButton(int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    private boolean m_pressed_d;

    @Override
    public void onClick(GameScreen screen, GameController controller) {}

    @Override
    public boolean tryPressWithSound(GameScreen screen, TouchEvent event, boolean useSound) {
        if(hitTest(screen))
        {
            switch (event.type) {
                case 0:
                case 2: //fall through
                    // Type 0 or 2 arms the flag without consuming the event.
                    m_pressed_d = true;
                    break;
                case 1:
                    // Type 1 fires onPressed only if the flag is armed, then disarms it and
                    // returns true. A sequence of 2 then 1 fires once; a second 1 does not fire.
                    if (m_pressed_d){
                        onPressed(screen, useSound);
                        m_pressed_d = false;
                        return true;
                    }
                    break;
                default:
                    m_pressed_d = false;
                    break;

            }
        }
        return false;
    }
}
