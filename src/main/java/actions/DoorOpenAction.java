/*
 * Calls interactWith on its stored target only when the skill level is at least 1, passing null as
 * the screen, and reports whether that happened.
 */
package actions;

import com.dorrevex.canyousee.Interactable;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public class DoorOpenAction extends Action {
	
	private Interactable interactObject;

	public DoorOpenAction(Player pOwner, SKILLS pUsedSkill, Interactable pInteractable) {
		super(pOwner, pUsedSkill);
		interactObject = pInteractable;
	}

	@Override
	public boolean executeAction() {
		if(getUsedSkill().getStatus() >= 1){
			interactObject.interactWith(getOwner(), null);
			return true;
		}
		return false;
	}
}
