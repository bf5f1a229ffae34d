package au.com.torromex.chibbleGame.Chibble.c.touch;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class AdsConsentButton extends ButtonBase {

    public AdsConsentButton(int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    /**
     * Event type 0 or 2 sets this flag inside the button; it is cleared when the button fires or
     * on any unlisted type inside it.
     */
    private boolean m_pressed_a;

    @Override
    public void onClick(GameScreen screen, GameController controller) {}

    @Override
    public boolean tryPressWithSound(GameScreen screen, TouchEvent event, boolean useSound) {
        // When hitTest fails, the flag is left as it is, so a press armed earlier can still fire
        // on a later type 1.
        if(hitTest(screen))
        { //ask the button if the event is inside itself

            switch (event.type) {
                case 0:
                case 2: //fall through
                    m_pressed_a = true; //touching down just press the button
                    break;
                case 1:
                    if (m_pressed_a){ //check if the button was already down
                        onPressed(screen, useSound); //click the button
                        m_pressed_a = false;
                        return true; //consume Event
                    }
                    break;
                default: //any other kind of event
                    m_pressed_a = false; // sets the button to up.
                    break;
            }
        }
        // This returns false when arming and for every event that does not fire the button.
        return false;
    }
}
