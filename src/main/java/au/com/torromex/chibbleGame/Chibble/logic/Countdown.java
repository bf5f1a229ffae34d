/*
 * Computes the time left until local midnight from the system calendar. When the day of month
 * changes, it turns on tile animation and resets the score cooldown. Callers run update before
 * reading the strings.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;

import java.util.Calendar;

public class Countdown {

    int day;
    int hours;
    int minutes;
    int seconds;
    private GameController game;

    public Countdown(GameController game) {
        this.game = game;
    }

    public String getHours() {
        return String.valueOf(hours);
    }

    public String getMinutes() {
        return pad(minutes);
    }

    public String getSeconds() {
        return pad(seconds);
    }

    /**
     * Pads to two digits, so 5 gives "05" and 12 gives "12"; getHours does not pad.
     */
    private String pad(int i) {
        if (i > 9) {
            return String.valueOf(i);
        }
        return "0" + String.valueOf(i);
    }


    public void update() {
        Calendar c = Calendar.getInstance();
        // At 14:30:15 this yields 9, 29 and 44, the time remaining until 00:00:00.
        hours = 23 - c.get(Calendar.HOUR_OF_DAY);
        minutes = 59 - c.get(Calendar.MINUTE);
        seconds = 59 - c.get(Calendar.SECOND);

        // A change of the day of month marks a new day
        int newDay = c.get(Calendar.DAY_OF_MONTH);
        // day starts at 0 and DAY_OF_MONTH is never 0, so the first update counts as a new day
        // unless setDay already stored the current day.
        if (newDay != day) {
            GameConfig.tilesAnimated = true;
            game.score.resetCooldown();
            day = newDay;
        }
    }


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
