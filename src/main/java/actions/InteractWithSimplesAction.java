/*
 * Action whose executeAction always returns false and changes no state.
 */
package actions;

import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public class InteractWithSimplesAction extends Action {

	public InteractWithSimplesAction(Player pOwner, SKILLS pUsedSkill) {
		super(pOwner, pUsedSkill);
	}

	@Override
	public boolean executeAction() {
		return false;
	}
}
