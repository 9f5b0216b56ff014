/*
 * Starts a jump when the skill level is at least 1.
 */
package actions;

import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public class JumpAction extends Action {
	
	public JumpAction(Player pOwner, SKILLS pUsedSkill) {
		super(pOwner, pUsedSkill);
	}

	@Override
	public boolean executeAction() {
		if(getUsedSkill().getStatus() >= 1){
			// A player in the air or already moving vertically gets no new jump, yet true is still
			// returned. For example, level 2 sets yspeed to 4 * 2 / 4 = 2.
			if(getOwner().touchesGround && Math.abs(getOwner().yspeed) < 1){
				// jump strength grows with the skill level up to level 4
				getOwner().yspeed = Player.JUMPSPEED * Math.min(4, getUsedSkill().getStatus())/4;
				getOwner().touchesGround = false;
			}   		
			return true;
		}
		return false;

	}
}
