/*
 * Routes each frame's touch events for the play screen: buttons and overlay screens get the first
 * claim, and the remaining touches drive a chibble drag on the board. walkPath passes every touch
 * through tryMove, moves the cursor, drops drags that stray out of range, and sends the rest by
 * event type to beginStep, stopMoving or commitStep. These steps share state on the GameController
 * and the static flags GameScreen.ready and BoardGrid.needsRefresh: beginStep sets ready and
 * clears needsRefresh, and commitStep needs both before it updates positions.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.MatchFinder;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.math.Position;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

class Mover
{
	/**
	 * Returns true as soon as one touch is consumed, so any later touches in the list go unhandled
	 * this frame; false means every touch was walked. The cursor is first snapped in tryMove and
	 * then moved here to the same point.
	 */
	boolean walkPath(GameScreen world, Context2 context, GameController gameContext, float delta)
	{
		for (TouchEvent event: context.getInput().getTouches())
		{
			if (tryMove(world, event, gameContext, delta))
            {
                return true;
            }

			world.position.set(event.x, event.y);
			world.cursor.moveTo(world.position);

			// A distance above 11.5 or below 1.5 while a drag is active ends the drag and skips
			// the event, so it never reaches applyStep; for example, 12 and 1 both end it, while 5
			// goes on.
			if (isOutOfRange(world.position) && gameContext.chibbleSlider.moving)
			{
				stopMoving(world.gameContext);
				continue;
			}
			
			if (applyStep(world, event, gameContext))
            {
                return true;
            }
		}
		
		return false;
	}

	/**
	 * Type 0 begins a step, type 1 stops moving, type 2 commits, and any other type is ignored.
	 * Only a begin that finds the board already settled returns true.
	 */
	private Boolean applyStep(GameScreen world, TouchEvent event, GameController gameContext)
	{
		switch (event.type)
		{
			case 0:
				if (beginStep(event, world))
				{
					return true;
				}
				break;
			case 1:
				stopMoving(gameContext);
				break;
			case 2:
				commitStep(event, world);
				break;
			default:
		}

		return false;
	}

	private boolean tryMove(GameScreen world, TouchEvent event, GameController gameContext, float delta)
	{
		boolean handled;
		world.position.set(event.x, event.y);
		world.cursor.snapTo(world.position);
		// Priority: menu button, then the state manager's screens, then the hint button. The first to
		// handle the touch wins, and a handled touch ends any active match.
		handled = world.world.menuButton.tryPress(world, event);
		if (!handled)
		{
			handled = world.world.stateManager.handleTouch(world, event);
		}

		if (!handled)
		{
			handled = world.world.hintButton.tryPress(world, event);
		}

		if (handled)
		{
			if (gameContext.chibbleSlider.moving)
            {
                stopMoving(gameContext);
            }

			return true;
		}

		return false;
	}

	private boolean isOutOfRange(Position position)
	{
		return (position.distance > 11.5 || position.distance < 1.5 );
	}

	private void commitStep(TouchEvent event, GameScreen world)
	{
		if (!BoardGrid.needsRefresh && GameScreen.ready)
		{
			world.gameContext.board.updatePosition(event, world.cursor);
			world.gameContext.gridMovement.update();
		}
	}

	private boolean beginStep(TouchEvent event, GameScreen world)
	{
		GameController gameContext = world.gameContext;
		if (gameContext.board.settled)
		{
			return true;
		}

		gameContext.soundEffects.playRandomSound();
		gameContext.board.busy = true;
		gameContext.board.setSettled(true);
		gameContext.board.tryDrop(event, world.cursor, world);
		gameContext.gridMovement.saveNextPositions();
		gameContext.chibbleSlider.moving = true;
		gameContext.matchScorer.clearFlags();
		GameScreen.ready = true;
		BoardGrid.needsRefresh = false;
		gameContext.steerer.pause();
		gameContext.gridShifter.stop();
		return false;
	}

	/**
	 * Returns early while the board phase is falling, which leaves the slider marked as moving and
	 * the shifter and steerer paused until a later call.
	 */
	void stopMoving(GameController gameContext)
	{
		if (gameContext.board.phase == BoardGrid.GridPhase.falling)
        {
            return;
        }

		BoardGrid.needsRefresh = false;
		gameContext.chibbleSlider.moving = false;
		gameContext.board.launchSelection();
		gameContext.gridMovement.reset();
		gameContext.matchFinder.findAllMatches();
		gameContext.gridShifter.resume();
		gameContext.steerer.resume();
		gameContext.hintFinder.resetSearchCount();
		SoundEffects.playedGameOver = false;
		gameContext.soundEffects.resetPlayedFlags();
		gameContext.chibbleSlider.update(gameContext);
		MatchFinder.paused = false;
	}
}
