/*
 * Base for every player action. It stores the acting player and the skill the action uses, and
 * each subclass decides in executeAction whether that skill level lets the action happen.
 */
package actions;

import com.dorrevex.canyousee.Book;
import com.dorrevex.canyousee.Door;
import com.dorrevex.canyousee.Interactable;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;

public abstract class Action {
	private final SKILLS usedSkill;
	private final Player owner;
	
	public Action(Player pOwner, SKILLS pUsedSkill){
		usedSkill = pUsedSkill;
		owner = pOwner;
	}
	
	public SKILLS getUsedSkill(){
		return usedSkill;
	}
	
	public Player getOwner(){
		return owner;
	}
	
	/**
	 * Chooses the action type from the target's runtime class. Any other Interactable, or a null
	 * target, gives null, so callers must check the result.
	 */
	public static Action createInteractAction(Player pOwner, Interactable toInteractWith){
		if(toInteractWith instanceof Door){
			return new DoorOpenAction(pOwner, SKILLS.OPENDOORS, toInteractWith);
		}
		else if(toInteractWith instanceof Book){
			return new ReadAction(pOwner, SKILLS.READ, toInteractWith);
		}
		return null;
	}
	
	public abstract boolean executeAction();
}
