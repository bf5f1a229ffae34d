/*
 * A consent button whose press handling lives in tryPressWithSound, leaving onClick empty. It
 * needs two events inside its bounds: type 0 or 2 sets m_pressed_c, then type 1 calls onPressed
 * with useSound and returns true.
 */
package au.com.torromex.chibbleGame.Chibble.c.touch;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class CloudConsentButton extends ButtonBase {

    public CloudConsentButton(int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }
    private boolean m_pressed_c;

    @Override
    public void onClick(GameScreen screen, GameController controller) {}

    @Override
    public boolean tryPressWithSound(GameScreen screen, TouchEvent event, boolean useSound) {
        if(hitTest(screen))
        {
            switch (event.type) {
                case 0:
                case 2: //fall through
                    m_pressed_c = true;
                    break;
                case 1:
                    // A type 1 event with no earlier arming event falls through to break and
                    // returns false.
                    if (m_pressed_c){
                        onPressed(screen, useSound);
                        m_pressed_c = false;
                        return true;
                    }
                    break;
                default:
                    // A sequence of 0, then a type other than 0, 1 or 2, then 1 fires nothing,
                    // because this branch has cleared the flag.
                    m_pressed_c = false;
                    break;
            }
        }
        return false;
    }
}
