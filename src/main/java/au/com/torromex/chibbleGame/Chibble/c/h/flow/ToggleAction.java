/*
 * Start/stop button for the controller's touchController: the label names the action the next
 * click will take, and each click flips a shared state and calls start() or stop() to match.
 */
package au.com.torromex.chibbleGame.Chibble.c.h.flow;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class ToggleAction extends ButtonBase {

    static public enum ToggleState {start, stop}

    /**
     * The state is static, so all ToggleAction instances share it, and building any new instance
     * resets it to stop whatever touchController is doing.
     */
    public static ToggleState state;
    private int spare;

    public ToggleAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
        state = ToggleState.stop;
        spare = 0;
    }

    // Interaces

    @Override
    public String getLabel(GameController inputHandler) {
        // The label is the opposite of the state: while state is start the button reads "stop",
        // and while it is stop it reads "start".
        switch (state) {
            case start:
                return "stop";
            case stop:
            default:
                return "start";
        }
    }

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        switch (state) {
            case start:
                // When stopping, touchController is stopped before the state changes; when
                // starting, the state is set first and start() is called afterwards.
                inputHandler.touchController.stop();
                state = ToggleState.stop;
                break;
            case stop:
                state = ToggleState.start;
                inputHandler.touchController.start();
                break;
            default:
                break;
        }
    }
}
