package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;

//timer to manage sound effects for locked pieces
class LockedSoundTimer {
    GameController game;
    private boolean started;
    private float timer;

    LockedSoundTimer(GameController game) {
        this.game = game;
        timer = 0;
        started = false;
    }

    //Method to update the timer and apply the LOCKEDSOUND lock state to a piece
    void updateLockSound(float deltaTime, Piece block) {
        // The first call only starts the timer and does not count its deltaTime. Once more than
        // 0.2 has built up, the piece gets LOCKEDSOUND and the next call starts over.
        if (!started) {
            started = true;

            timer = 0;

        } else if (timer > 0.2F) {
            block.setLockFlag(GridSpawner.BlockFlag.LOCKEDSOUND);
            started = false;
        } else {
            timer += deltaTime;
        }
    }
}
