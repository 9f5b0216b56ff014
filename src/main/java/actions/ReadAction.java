/*
 * Calls interactWith on its target with a null screen. Unlike the skill-gated actions it never
 * checks its skill level and always returns true.
 */
package actions;

import com.dorrevex.canyousee.Interactable;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public class ReadAction extends Action {
	Interactable toInteractWith;


	public ReadAction(Player pOwner, SKILLS pUsedSkill, Interactable pToInteractWith) {
		super(pOwner, pUsedSkill);
		toInteractWith = pToInteractWith;
	}

	@Override
	public boolean executeAction() {
		toInteractWith.interactWith(getOwner(), null);
		return true;
	}
}
