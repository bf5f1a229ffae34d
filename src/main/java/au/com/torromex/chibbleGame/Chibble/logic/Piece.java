/*
 * Drives one board piece through a per-frame state machine keyed on PieceState. update first
 * centres the bounds on location, turns a queued match into MATCH and decides whether a matched
 * piece regenerates. It then runs the handler for each state check that matches, in order, so a
 * handler that switches to a state checked later (DROPPING to FALLING) lets that handler run in
 * the same frame. Handlers share data through the GameController (board, boardController,
 * chibbleSlider, hintFinder, inventory, scoring) and static BoardGrid flags. createParts and
 * initialize must both run before update, because update reads animation, target, scoreTracker and
 * label, which start out null.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.animStep;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.baseSpeed;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.comboBonusDelay;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.flashAlpha;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.gravityOffset;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.gridWidth;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.hardMode;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.hudScale;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.loading;
import static java.lang.Math.abs;

import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.score.ScoreTracker;
import au.com.torromex.chibbleGame.framework.DynamicGameObject;
import au.com.torromex.chibbleGame.framework.math.Position;

public class Piece extends DynamicGameObject {
  public static float baseScale;
  public Facing animation;
  public Cell costume;
  public Target target;
  public PieceColor pieceType;
  public int originCol;
  public int originRow;
  public Boolean swipeLeft;
  public Boolean swipeRight;
  public Boolean swipeUp;
  public Boolean swipeDown;
  public ComboLevel comboLevel;
  public boolean dirty;
  public boolean tumbling;
  public boolean[] directionFlags = new boolean[5];
  /**
   * Default height a dropping piece re-enters at; computeFallHeight returns it unless a falling
   * neighbour sits higher.
   */
  public float fallHeight = 8.0f;
  public float age;
  public boolean bonded;
  private float pulse;
  public boolean grounded;
  public boolean highlighted;
  public boolean wasFixed;
  public boolean linked;
  public boolean dying;
  /**
   * Receives the old pieceType on every assignType, assignTypeExcluding and successful
   * recordTarget call.
   */
  public PieceColor previousType = PieceColor.MULTI;
  public String label;
  public boolean matchQueued;
  public boolean waiting;
  /**
   * Set by recordTarget and cleared by updateSquash once its stage reaches 3; while true, update
   * runs the squash animation.
   */
  public Boolean touched = false;
  public int hits = 0;
  boolean hasMoved;
  boolean unbonded = false;
  /**
   * Stays null until initialize sets FREE; before that, setLockFlag ignores writes and
   * getLockState reports FREE.
   */
  private au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag lockState;
  /**
   * The PieceState that update dispatches on, written through setLockState; it is separate from
   * the BlockFlag kept in lockState.
   */
  private PieceState state;
  private SlotPosition bondState;
  private int linkCount;
  private float holdTime;
  private ScoreTracker scoreTracker;
  private au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage nakedState;
  private boolean bounced = false;
  /**
   * -1 means no squash is running; 0 to 3 track squash progress against multiples of flashAlpha.
   */
  private int stage = -1;
  private float squash;
  private boolean settling;
  /**
   * Armed by markTrigger only while pendingBonus is set, and consumed once by recordTarget.
   */
  private boolean trigger = false;
  private float shakeTime;
  private boolean pendingBonus;
  private boolean shaking;
  private int cellX;
  private int cellY;
  private float timer;
  private int streak;
  public boolean needsReset;
  private boolean snapping;
  /**
   * Compared with the board stage so that PRE_FALL and PRE_DROP pieces start moving only on their
   * owner's stage.
   */
  private int owner = 0;
  /**
   * Pinned to -1 every frame while the hair stage is naked; otherwise it accumulates frame time.
   */
  private float idleTime = 0;
  public boolean fellAgain;
  private String key;
  private boolean selected;
  private boolean multiPending;
  public Piece(float x, float y) {
    super(x, y, 1.0f, 1.0f);
    // Joins the truncated coordinates as text, e.g. (3.7, 12.0) gives "312"; toString returns this
    // key.
    key = "" + (int) x + (int) y;
  }

  public void createParts() {
    this.animation = new Facing();
  }

  /**
   * Resets every per-life flag for reuse. The state starts at WAIT_DIRTY, so the first update runs
   * resetToWait and settles the piece in WAIT. assignType runs first, so previousType receives the
   * type from the piece's last life.
   */
  void initialize(GameController context) {
    target = new Target();
    scoreTracker = context.scoreTracker;
    assignType(context);
    age = 0;
    setLockState(PieceState.WAIT_DIRTY);
    matchQueued = false;
    grounded = false;

    swipeLeft = false;
    swipeRight = false;
    swipeUp = false;
    swipeDown = false;

    settling = false;
    timer = 0;

    originCol = -1;
    originRow = -1;

    wasFixed = false;

    dying = false;
    tumbling = false;

    bondState = SlotPosition.none;

    bonded = false;
    linked = false;
    hasMoved = false;

    lockState = GridSpawner.BlockFlag.FREE;

    dirty = false;

    waiting = false;

    snapping = false;

    shaking = false;

    fellAgain = false;
    trigger = false;
    pendingBonus = false;

    nakedState = au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage.notNaked;
    comboLevel = ComboLevel.none;

    selected = false;
    highlighted = false;

    label = "";

    // All five direction flags are cleared so nothing carries over from a previous life.
    for (int i = 0; i < directionFlags.length; i++) {
      directionFlags[i] = false;
    }
  }

  public void setOwner(int ownerStage) {
    owner = ownerStage;
  }

  public void assignType(GameController context) {
    previousType = this.pieceType;
    pieceType = nextType(context);
  }

  /**
   * Redraws until nextType returns a colour other than excluded. Only the first draw can use a
   * pending multi request, because nextType clears multiPending.
   */
  public void assignTypeExcluding(GameController context, PieceColor excluded) {
    previousType = this.pieceType;
    PieceColor color;
    do {
      color = nextType(context);
    } while (color.compareTo(excluded) == 0);
    pieceType = color;
  }

  public void clearSwipes() {
    swipeRight = false;
    swipeLeft = false;
    swipeUp = false;
    swipeDown = false;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean flag) {
    selected = flag;
  }

  /**
   * These helpers compare the current PieceState by identity against each argument.
   */
  public boolean isInOneOfTwo(PieceState first, PieceState second) {
    return state == first || state == second;
  }

  public boolean isInOneOfFour(PieceState first, PieceState second, PieceState third, PieceState fourth) {
    return state == first || state == second || state == third || state == fourth;
  }

  public boolean isInOneOfSix(PieceState first, PieceState second, PieceState third, PieceState fourth, PieceState fifth, PieceState sixth) {
    return state == first || state == second || state == third || state == fourth || state == fifth || state == sixth;
  }

  public boolean isMultiPending() {
    return multiPending;
  }

  public void setMultiPending(boolean flag) {
    multiPending = flag;
  }

  /**
   * cellX and cellY are cached by updateSettleTimer and resetAfterMatch as truncated absolute
   * coordinates, e.g. location (2.7, -0.3) gives (2, 0).
   */
  public Position getCell() {
    return new Position(cellX, cellY);
  }

  /**
   * Moves only the cached cell row; location is unchanged.
   */
  public void incrementRow() {
    cellY += 1;
  }
  public void setLockState(PieceState newState) {
    state = newState;
  }
  public boolean isLockState(PieceState other) {
    return state == other;
  }
  public boolean hasState(PieceState other) { return isLockState(other); }

  public boolean isShaking() {
    return shaking;
  }

  void setShaking(boolean flag) {
    this.shaking = flag;
  }

  public boolean isPendingBonus() {
    return pendingBonus;
  }

  public void setPendingBonus(boolean flag) {
    this.pendingBonus = flag;
  }

  public float getPulse() {
    return pulse;
  }

  public void setNakedState(au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage hairDrawState) {
    this.nakedState = hairDrawState;
  }

  public boolean isNotNaked() {
    return this.nakedState != au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage.notNaked;
  }

  public boolean hasNakedState(au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage isNaked) {
    return this.nakedState == isNaked;
  }

  public boolean hasBond(SlotPosition slot) {
    return slot == bondState;
  }
  public boolean isSlot(SlotPosition slot) { return hasBond(slot); }

  public void setBond(SlotPosition slot) {
    bondState = slot;
  }
  public void setSlot(SlotPosition slot) { setBond(slot); }
  public void setGcPosition(SlotPosition slot) { setBond(slot); }

  /**
   * Writes are dropped while lockState is still null, i.e. before initialize.
   */
  public void setLockFlag(au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag blockFlag) {
    if (lockState == null) return;
    lockState = blockFlag;
  }

  public boolean hasFlag(au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag blockFlag) {
    return lockState != null && lockState == blockFlag;
  }

  public void resetIdleTime() {
    idleTime = 0;
  }

  public boolean isLockedOrFalling() {
    return hasFlag(GridSpawner.BlockFlag.LOCKED) || hasFlag(GridSpawner.BlockFlag.LOCKEDSOUND) || hasFlag(GridSpawner.BlockFlag.FALLING);
  }
  public boolean isActive() { return isLockedOrFalling(); }

  /**
   * Checks the state of the given piece, not of this one.
   */
  public boolean isWaitingPiece(Piece other) {
    return other.state == PieceState.WAIT;
  }

  public boolean isLosingHair() {
    return nakedState == au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage.losingHair;
  }

  public boolean isGoingToLoseHair() {
    return nakedState == au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage.goingToLoseHair;
  }

  public void startLosingHair() {
    nakedState = au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage.losingHair;
  }

  @Override
  public String toString() {
    return this.key;
  }

  /**
   * One-shot: returns true only when markTrigger has armed trigger since the last call. It then
   * starts the squash animation through touched and records the target cell.
   */
  boolean recordTarget(int x, int y) {
    if (trigger) {
      trigger = false;
      touched = true;
      target.setTarget(x, y);
      previousType = this.pieceType;
      return true;
    }

    return false;
  }

  public au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag getLockState() {
    if (lockState == null) {
      return au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag.FREE;
    }
    return lockState;
  }

  public void clearBounce() {
    this.bounced = false;
  }

  public void setKey(String key) {
    this.key = key;
  }

  private PieceColor nextType(GameController context) {
    // A requested multi piece is only handed out when the stats allow it
    if (multiPending) {
      // The request is cleared even when tryIncrement refuses, so a refused multi request falls
      // through to a random colour and is not retried.
      multiPending = false;
      if (context.stats.tryIncrement()) {
        return PieceColor.MULTI;
      }
    }
    if (hardMode) {
      return PieceColor.randomAny();
    }
    return PieceColor.randomColour();
  }

  /**
   * Runs once per frame. Match resolution comes before the state handlers, so a piece that becomes
   * MATCH or REGENERATE this frame is handled in the same call.
   */
  public void update(float delta, GameController context) {
    this.age += delta;

    // Keeps the bounds centred on location, e.g. location (3, 4) with a 1 by 1 box gives lowerLeft
    // (2.5, 3.5).
    bounds.lowerLeft.set(location).sub(bounds.width / 2.0f, bounds.height / 2.0f);
    // While the grid is locked, dirty is forced off before the spin animation reads it.
    if (BoardGrid.locked) {
      this.dirty = false;
    }

    updateMatchState();

    checkMatchTrigger(context);

    if (touched) {
      updateSquash(delta);
    }

    animation.updateSpin(delta, dirty);
    updatePulse(delta);

    if (state == PieceState.MATCH) {
      updateSettleTimer(delta);
    }

    if (state == PieceState.WAIT) {
      updateWait(context);
    }

    if (state == PieceState.WAIT_DIRTY) {
      resetToWait(context);
    }

    if (state == PieceState.DROPPING) {
      updateDropping(delta, context);
    }

    // PRE_DROP and PRE_FALL are checked after their moving states, so the switch made here only
    // takes effect on the next frame.
    if (state == PieceState.PRE_DROP) {
      startDropping(context);
    }

    if (state == PieceState.FALLING) {
      updateFalling(delta, context);
    }

    if (state == PieceState.PRE_FALL) {
      startFalling(context);
    }

    if (state == PieceState.SNAP_RIGHT) {
      updateSnapRight(delta, context);
    }

    if (state == PieceState.SNAP_LEFT) {
      updateSnapLeft(delta, context);
    }

    if (state == PieceState.SNAP_UP) {
      updateSnapUp(delta, context);
    }

    if (state == PieceState.SNAP_DOWN) {
      updateSnapDown(delta, context);
    }

    if (state == PieceState.REGENERATE) {
      resetAfterMatch(context);
    }

    if (state == PieceState.PLUNGING) {
      updateFallTimer(delta);
    }

    if (state == PieceState.MOVING) {
      updateMoving();
    }


    updateIdleTime(delta);
    if (hasFlag(GridSpawner.BlockFlag.FALLING)) {
      context.lockedSoundTimer.updateLockSound(delta, this);
    }

    updateShake(delta);
  }

  /**
   * Example with originRow 2: the piece sinks past -1, jumps to y 5 with bounced set, keeps
   * sinking and, as soon as y drops below 2, snaps to (originCol, 2) and returns to WAIT.
   */
  private void updateFallTimer(float delta) {
    // Plunge at 1.5x fall speed; once below the board, wrap to the top and come back down into the origin cell
    location.add(0, gravityOffset * 1.5f * delta);
    if (location.y < -1.0f) {
      location.y = 5.0f;
      bounced = true;
    }
    if (location.y < this.originRow && bounced) {
      setLockState(PieceState.WAIT);
      location.x = this.originCol;
      location.y = this.originRow;
      bounced = false;
    }
  }

  public void clearBond() {
    bondState = SlotPosition.none;
  }
  public void release() { clearBond(); }
  public void clear() { clearBond(); }
  public void clearGcPosition() { clearBond(); }

  /**
   * Resetting to -1 while naked makes idle time count again from -1 once the piece stops being
   * naked.
   */
  private void updateIdleTime(float delta) {
    if (nakedState == au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage.naked) {
      idleTime = -1;
    } else {
      idleTime += delta;
    }
  }

  private void startFalling(GameController context) {
    if (owner == context.board.getStage()) {
      state = PieceState.FALLING;
    }
  }

  private void startDropping(GameController context) {
    if (owner == context.board.getStage()) {
      state = PieceState.DROPPING;
    }
  }

  /**
   * When the piece passes below -1, it re-enters at a height matched to its neighbours and becomes
   * FALLING; the FALLING handler then runs in the same update.
   */
  private void updateDropping(float delta, GameController context) {
    updateFallingMotion(delta, context);

    if (location.y < -1.0f) {
      location.y = computeFallHeight(context);
      setLockState(PieceState.FALLING);
    }
  }

  /**
   * Without an origin cell, the default height is used. Otherwise the left neighbour is checked
   * first, then the right, and the first one that is FALLING decides the result. A neighbour at y
   * 7.2 gives 7.2, so the pieces line up; one below 6, e.g. 5.0, gives fallHeight.
   */
  private float computeFallHeight(GameController context) {
    if (originCol == -1 || originRow == -1) {
      return fallHeight;
    }
    if (originCol > 0) {
      if (context.board.getCell(originCol - 1, originRow).isLockState(PieceState.FALLING)) {
        float stopped = context.board.getCell(originCol - 1, originRow).location.y;
        if (stopped < 6.0f) {
          return fallHeight;
        } else {
          return stopped;
        }
      }
    }
    if (originCol < gridWidth && context.board.getCell(originCol + 1, originRow).isLockState(PieceState.FALLING)) {
      float stopped = context.board.getCell(originCol + 1, originRow).location.y;
      if (stopped < 6.0f) {
        return fallHeight;
      } else {
        return stopped;
      }
    }
    return fallHeight;
  }

  /**
   * A WAIT piece adds to the shared cell counter on every frame it spends in that state.
   */
  private void updateWait(GameController context) {
    context.cellCounter.increment();
  }

  /**
   * Stage -1 starts the animation with squash 1.5. Later frames set stage to the highest i from 3
   * down to 1 with holdTime above flashAlpha times i. Once stage 3 is reached, the next call
   * resets the stage to -1, clears touched and sets squash to 10. In every branch, squash then
   * grows by 1.5 times delta.
   */
  private void updateSquash(float delta) {
    if (stage == -1) {
      squash = 1.5f;
      holdTime = delta;
      stage = 0;
    } else if (stage == 3) {
      stage = -1;
      touched = false;
      squash = 10.0f;
    } else {
      holdTime += delta;
      for (int i = 3; i > 0; i--) {
        if (holdTime > flashAlpha * i) {
          stage = i;
          break;
        }
      }
    }
    squash += delta * 1.5f;
  }

  public int getStage() {
    return this.stage;
  }

  public float getSquash() {
    return this.squash;
  }

  /**
   * MATCH survives only while something keeps setting matchQueued each frame; a frame without it
   * sends MATCH to WAIT_DIRTY and MATCH_AND_MOVE to MOVING. A queued match on a regenerating,
   * falling or dropping piece stays queued until the piece leaves those states.
   */
  private void updateMatchState() {
    if (matchQueued == false) {
      if (state == PieceState.MATCH) {
        setLockState(PieceState.WAIT_DIRTY);
      }
      if (state == PieceState.MATCH_AND_MOVE) {
        setLockState(PieceState.MOVING);
      }
    }

    if (matchQueued && state != PieceState.REGENERATE && state != PieceState.FALLING && state != PieceState.DROPPING) {
      setLockState(PieceState.MATCH);
      matchQueued = false;
    }
  }

  /**
   * Leaves the state as MOVING; for as long as it stays there, swipes, the queued match, the timer
   * and velocity are cleared every frame.
   */
  private void updateMoving() {
    clearSwipes();
    matchQueued = false;
    timer = 0;
    hasMoved = true;
    velocity.x = 0;
    velocity.y = 0;
  }

  private void updateShake(float delta) {
    // Start shaking when a labelled piece regenerates
    if ( !label.isEmpty() && state == PieceState.REGENERATE) {
      shaking = true;
      shakeTime = 0;
    }

    // Update active shake timer
    if (shaking) {
      // When the shake ends, the label is emptied, which stops any further shake, and the streak
      // is reset.
      if (shakeTime >= baseSpeed) {
        shaking = false;
        streak = 0;
        label = "";
      } else {
        shakeTime += delta;
      }
    }
  }

  public float getShakeTime() {
    return shakeTime;
  }

  /**
   * Scores the piece before anything else changes: collectScore, the pending add of linkCount, and
   * then the combos. The cell is then recached from location, and the bond is resolved.
   */
  private void resetAfterMatch(GameController context) {
    context.matchScorer.collectScore(this);

    context.score.addFromPiece(this);
    context.matchScorer.applyCombos();

    cellX = (int) abs(location.x);
    cellY = (int) abs(location.y);
    settling = false;
    context.chibbleSlider.moving = false;

    // unbonded is reset before the bond check, and updateBond marks the boardController dirty again for the
    // next regenerate.
    if (context.boardController.isDirty()) {
      unbonded = false;
    }
    timer = 0;

    if (bonded) {
      updateBond(context);
    } else {
      unbonded = true;
    }
    scoreTracker.onMove(this);

    // A MULTI piece gives back the stats slot it took in nextType.
    if (pieceType == PieceColor.MULTI) {
      context.stats.decrement();
    }

    if (hasFlag(GridSpawner.BlockFlag.FREE) == false) {
      setLockFlag(GridSpawner.BlockFlag.FREE);
    }
    // The animating flag is only raised when no grid refresh is pending.
    if (!BoardGrid.needsRefresh) BoardGrid.animating = true;

    // Hands the piece back to the inventory as the last step, after all scoring and bond updates.
    context.inventory.returnPiece(this);
  }

  /**
   * The snap continues only while velocity.y stays within comboBonusDelay to comboBonusDelay plus
   * 10 and the slider is idle. needsReset set elsewhere, such as by resetPosition, also ends it.
   * The first snapping call seeds velocity.y with comboBonusDelay, and later calls accelerate by
   * animStep and move. Ending the snap sets slider.moving, which makes any other snapping piece
   * reset on its next call.
   */
  private void updateSnapDown(float delta, GameController context) {
    if (velocity.y > comboBonusDelay + 10.0f) {
      needsReset = true;
    }
    if (velocity.y < comboBonusDelay) {
      needsReset = true;
    }
    if (context.chibbleSlider.moving) {
      needsReset = true;
    }

    if (needsReset) {
      setLockState(PieceState.WAIT_DIRTY);
      needsReset = false;
      velocity.y = 0.0f;
      snapping = false;
      context.chibbleSlider.moving = true;
    } else if (snapping == true) {
      velocity.add(0, animStep * delta);
      location.add(0, velocity.y * delta);
      context.chibbleSlider.wasDragged = true;
    } else {
      velocity.y = comboBonusDelay;
      context.chibbleSlider.wasDragged = true;
      snapping = true;
    }
  }

  /**
   * Upward counterpart: velocity.y must stay between comboBonusDelay minus 10 and comboBonusDelay,
   * it is seeded with -comboBonusDelay, and it changes by -animStep per second.
   */
  private void updateSnapUp(float delta, GameController context) {
    if (velocity.y < comboBonusDelay - 10.0f) {
      needsReset = true;
    }
    if (velocity.y > comboBonusDelay) {
      needsReset = true;
    }
    if (context.chibbleSlider.moving) {
      needsReset = true;
    }

    if (needsReset) {
      setLockState(PieceState.WAIT_DIRTY);
      needsReset = false;
      velocity.y = 0.0f;
      snapping = false;
      context.chibbleSlider.moving = true;
    } else if (snapping == true) {
      velocity.add(0, -animStep * delta);
      location.add(0, velocity.y * delta);
      context.chibbleSlider.wasDragged = true;
    } else {
      velocity.y = -comboBonusDelay;
      context.chibbleSlider.wasDragged = true;
      snapping = true;
    }
  }

  /**
   * Same rules as updateSnapDown, applied to velocity.x and horizontal movement.
   */
  private void updateSnapLeft(float delta, GameController context) {
    if (velocity.x > comboBonusDelay + 10.0f) {
      needsReset = true;
    }
    if (velocity.x < comboBonusDelay) {
      needsReset = true;
    }
    if (context.chibbleSlider.moving) {
      needsReset = true;
    }

    if (needsReset) {
      setLockState(PieceState.WAIT_DIRTY);
      needsReset = false;
      velocity.x = 0.0f;
      snapping = false;
      context.chibbleSlider.moving = true;
    } else if (snapping == true) {
      velocity.add(animStep * delta, 0);
      location.add(velocity.x * delta, 0);
      context.chibbleSlider.wasDragged = true;
    } else {
      velocity.x = comboBonusDelay;
      context.chibbleSlider.wasDragged = true;
      snapping = true;
    }
  }

  /**
   * velocity.x must stay between comboBonusDelay minus 10 and comboBonusDelay; it is seeded with
   * comboBonusDelay and changes by -animStep per second.
   */
  private void updateSnapRight(float delta, GameController context) {
    if (velocity.x < comboBonusDelay - 10.0f) {
      needsReset = true;
    }
    if (velocity.x > comboBonusDelay) {
      needsReset = true;
    }
    if (context.chibbleSlider.moving) {
      needsReset = true;
    }

    if (needsReset) {
      setLockState(PieceState.WAIT_DIRTY);
      needsReset = false;
      velocity.x = 0.0f;
      snapping = false;
      context.chibbleSlider.moving = true;
    } else if (snapping == true) {
      velocity.add(-animStep * delta, 0);
      location.add(velocity.x * delta, 0);
      context.chibbleSlider.wasDragged = true;
    } else {
      velocity.x = comboBonusDelay;
      context.chibbleSlider.wasDragged = true;
      snapping = true;
    }
  }

  private void updateFalling(float delta, GameController context) {
    // The costume is taken once, above y 6 and while unbonded; nothing here or in initialize
    // clears it.
    if (costume == null && location.y > 6.0f && !bonded) {
      costume = context.inventory.takeCell(pieceType);
    }
    // A dying piece stops here and is finalised instead of moving. Otherwise dragging and hints
    // stay off for every frame the piece falls.
    if (dying) {
      finishKill(context);
    } else {
      context.hintFinder.getDragHandler().setEnabled(false);
      context.hintFinder.hintsShown = false;
      updateFallingMotion(delta, context);
      if (context.board.phase == BoardGrid.GridPhase.match) {
        context.board.phase = BoardGrid.GridPhase.falling;
      }
    }
  }

  /**
   * bonded is only ever set here; it is cleared in updateBond when the slot is not a forming one.
   */
  private void updateFallingMotion(float delta, GameController context) {
    if (context.boardController.isLinked(this)) {
      bonded = true;
    }
    location.add(0, gravityOffset * delta);
  }

  /**
   * Returns the piece to WAIT_DIRTY, locks the grid (which makes every piece clear dirty on
   * update) and resets spawner progress. An unbonded piece that fell again gets pendingBonus,
   * which starts the pulse and lets markTrigger arm trigger.
   */
  private void finishKill(GameController context) {
    setLockState(PieceState.WAIT_DIRTY);
    dying = false;
    velocity.y = 0.0f;
    streak = 0;
    tumbling = false;
    matchQueued = false;
    context.chibbleSlider.moving = false;

    BoardGrid.locked = true;
    context.gridSpawner.resetProgress();
    dirty = false;
    waiting = false;
    highlighted = false;

    context.hintFinder.setActive(false);
    timer = 0;

    if (fellAgain) {
      if (bonded == false) {
        pendingBonus = true;
      }
      fellAgain = false;
    }
  }

  private void updatePulse(float delta) {
    // Keep the pulse phase cycling between 1 and 2
    if (pendingBonus) {
      // Example: pulse 1.9 with delta 0.5 becomes 2.2, whole is 2, so pulse becomes 1.2. Starting
      // from 0, delta 0.1 gives 1.06.
      pulse = (float) (pulse + delta * 0.6);
      int whole = (int) pulse;
      pulse = pulse - whole + 1.0f;
    }
  }

  /**
   * The first MATCH frame zeroes the timer and caches the cell; later frames accumulate time until
   * isReadyToRegenerate sees more than hudScale.
   */
  private void updateSettleTimer(float delta) {
    if (settling == false) {
      timer = 0;
      settling = true;
      cellX = (int) abs(location.x);
      cellY = (int) abs(location.y);
    } else {
      timer += delta;
    }
  }

  private void resetToWait(GameController context) {
    clearSwipes();
    settling = false;
    matchQueued = false;
    linked = false;
    context.cellCounter.increment();
    velocity.y = 0.0f;
    velocity.x = 0.0f;
    setLockState(PieceState.WAIT);
  }

  private boolean isReadyToRegenerate() {
    return isInOneOfTwo(PieceState.MATCH, PieceState.MATCH_AND_MOVE) && settling && timer > hudScale;
  }

  /**
   * Fast path: when not loading, no hints are shown and the counter is at most 1, a matched piece
   * regenerates as soon as the board is not busy, without waiting for the settle timer. Otherwise
   * it waits until isReadyToRegenerate holds.
   */
  private void checkMatchTrigger(GameController context) {
    if (loading == false && context.hintFinder.hintsShown == false && context.counter.get() <= 1) {
      if (context.board.busy == false && isInOneOfTwo(PieceState.MATCH, PieceState.MATCH_AND_MOVE)) {
        markTrigger();
        regenerate(context);
        context.board.setStage(context.counter.get());
      }

    } else if (isReadyToRegenerate()) {
      regenerate(context);
      context.board.setStage(context.counter.get());
    }
  }

  private void markTrigger() {
    if (pendingBonus) {
      trigger = true;
    }
  }

  /**
   * The REGENERATE state set here is checked later in the same update, so resetAfterMatch runs
   * this frame.
   */
  private void regenerate(GameController context) {
    markTrigger();
    setLockState(PieceState.REGENERATE);
    context.board.setStage(context.counter.get());
  }

  /**
   * Marks the boardController dirty and, for a bonded piece that has not been flagged unbonded,
   * links it and unmarks its tile.
   */
  private void updateBond(GameController context) {
    BoardController boardController = context.boardController;
    boardController.setDirty(true);
    if (bonded) {
      context.board.setWaiting(true);
      if (unbonded == false) {
        linked = true;
        boardController.unmarkTile(this);
      }
    }

    // A forming slot is promoted to its final slot and takes the boardController's tile type. Only the
    // bottom-left promotion increments the boardController score. Any other slot, including an already
    // final one, drops the bond.
    if (bondState == SlotPosition.formingBL) {
      bondState = SlotPosition.posBL;
      pieceType = boardController.getTileType();
      boardController.incrementScore();
    } else if (bondState == SlotPosition.formingBR) {
      bondState = SlotPosition.posBR;
      pieceType = boardController.getTileType();
    } else if (bondState == SlotPosition.formingTL) {
      bondState = SlotPosition.posTL;
      pieceType = boardController.getTileType();
    } else if (bondState == SlotPosition.formingTR) {
      bondState = SlotPosition.posTR;
      pieceType = boardController.getTileType();
    } else {
      bondState = SlotPosition.none;
      bonded = false;
    }
  }

  /**
   * Returns the piece to its origin and clears the origin to -1, so computeFallHeight falls back
   * to the default height. needsReset ends any snap in progress on the next call.
   */
  public void resetPosition() {
    location.x = originCol;
    location.y = originRow;
    originCol = -1;
    originRow = -1;
    needsReset = true;
  }

  public float getIdleTime() {
    return idleTime;
  }

  public int getStreak() {
    return streak;
  }

  public void setStreak(int streak) {
    this.streak = streak;
  }

  public int getLinkCount() {
    return linkCount;
  }

  public void setLinkCount(int linkCount) {
    this.linkCount = linkCount;
  }

  /**
   * WAIT_DIRTY only lasts one update before resetToWait turns it into WAIT; PRE_FALL and PRE_DROP
   * hold the piece until the owner stage matches.
   */
  public enum PieceState {
    WAIT,
    WAIT_DIRTY,
    MOVING,
    PRE_FALL,
    FALLING,
    MATCH,
    MATCH_AND_MOVE,
    PRE_DROP,
    DROPPING,
    PLUNGING,
    REGENERATE,
    SNAP_LEFT,
    SNAP_RIGHT,
    SNAP_UP,
    SNAP_DOWN
  }

}
