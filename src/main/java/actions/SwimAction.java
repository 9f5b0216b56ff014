/*
 * Action whose executeAction always returns false and leaves the player unchanged.
 */
package actions;

import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public class SwimAction extends Action {

	public SwimAction(Player pOwner, SKILLS pUsedSkill) {
		super(pOwner, pUsedSkill);
	}
	
	@Override
	public boolean executeAction() {
		return false;
	}

}
