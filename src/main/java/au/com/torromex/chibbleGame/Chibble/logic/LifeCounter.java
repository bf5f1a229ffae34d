package au.com.torromex.chibbleGame.Chibble.logic;

//counter for player lives
public class LifeCounter {
    public boolean livesSpent;
    GameController game;
    private int lives;


    LifeCounter(GameController game) {
        this.game = game;
        // Same starting count as resetLives.
        lives = 3;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    //removes 1 life from player
    public void loseLife() {
        lives--;
    }

    //adds 1 life to player
    public void gainLife() {
        // Besides adding a life, this marks the new-life sound, marks input active but leaves it
        // disabled, and sets livesSpent.
        game.soundEffects.markNewLife();
        lives++;
        game.matchScorer.setActive(true);
        game.matchScorer.setEnabled(false);
        livesSpent = true;
    }

    //checks if player is out of lives
    public boolean isEmpty() {
        // Zero and negative both count as empty, since loseLife does not stop at zero.
        return lives <= 0;
    }

    //resets number of lives to default
    public void resetLives() {
        lives = 3;
    }

    public boolean hasMoreThan(int lives) {
        return this.lives > lives;
    }
}
