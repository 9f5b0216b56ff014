/*
 * Applies one frame of horizontal movement to the owner when the skill level is at least 1. It
 * either accelerates toward a pressed arrow key, scaled by the frame's delta time, or brakes
 * toward a stop.
 */
package actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public class WalkAction extends Action {
	
	/**
	 * A libGDX key code, RIGHT or LEFT, or -1 for no key. Any other value changes nothing but
	 * still returns true.
	 */
	private int direction;

	public WalkAction(Player pOwner, SKILLS pUsedSkill, int pKeyPressed) {
		super(pOwner, pUsedSkill);
		direction = pKeyPressed;
	}

	@Override
	public boolean executeAction() {
		if(getUsedSkill().getStatus() >= 1){
			if(direction == Input.Keys.RIGHT){
				// Reversing first divides the opposite speed by 1.5, for example -1.5 becomes -1,
				// so turning around is quicker than acceleration alone.
				if(getOwner().xspeed < 0){
					getOwner().xspeed /= 1.5;
				}
				getOwner().xspeed += getOwner().ACCELL * Gdx.graphics.getDeltaTime();
				if(getOwner().xspeed > getOwner().MAX_SPEED){
					getOwner().xspeed = getOwner().MAX_SPEED;
				}
				// Walking seconds add up here, and Player.draw turns every 0.3 s of them into a
				// "tap" bubble.
				getOwner().currentDist += Gdx.graphics.getDeltaTime();
			}
			else if(direction == Input.Keys.LEFT){
				if(getOwner().xspeed > 0){
					getOwner().xspeed /= 1.5;
				}
				getOwner().xspeed -= getOwner().ACCELL * Gdx.graphics.getDeltaTime();
				if(getOwner().xspeed < -getOwner().MAX_SPEED){
					getOwner().xspeed = -getOwner().MAX_SPEED;
				}
				getOwner().currentDist += Gdx.graphics.getDeltaTime();
			}
			else if(direction == -1){
				// no direction pressed: slow down until standing still
				if(Math.abs(getOwner().xspeed) < 0.2f){
					getOwner().xspeed = 0;
				}
				else{
					getOwner().xspeed /= 1.25;
				}
			}
			return true;
		}
		return false;
	}
}
