package au.com.torromex.chibbleGame.Chibble.ads2;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.json.JSONObject;

/**
 * Plays a saved game as a returning player does: the game starts, the save (the game's own JSON
 * format) is loaded into it at the home screen, and Continue is tapped.
 */
abstract class ContinuedGame {
    GameHost host;
    GameController game;

    void boot() {
        host = GameHost.returning(null);
        game = host.screen().gameContext;
    }

    void continueGame(JSONObject save) {
        boot();
        game.saveManager.load(save);
        host.tap(160, 60);
    }

    /** The same with one of the debug boards, loaded as the test shade loads them. */
    void continueGame(String debugBoard) {
        boot();
        game.saveManager.loadFromStore(host.activity, "loadFiles/" + debugBoard);
        host.tap(160, 60);
    }
}
