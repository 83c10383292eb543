/*
 * Contract shared by form fields for position, tab order, editability, value input as text,
 * alignment, tooltip and field number.
 */
package HSR.Formular.PD.Felder.AbstrakteFelder;

import java.awt.Rectangle;
import java.io.Serializable;

public interface RFFeld extends Serializable{
	/*
	 * These constants are used to signalize the class of observable 
	 * what has changed physically (Position, Editierbar, Value) 
	 */
	public static final int POS_CHANGED = 1;
	/**
	 * POS_CHANGED through NEXT_TAB_POS_CHANGED are the Integer arguments the field classes pass to
	 * notifyObservers, so an observer can tell the kind of change from the value.
	 */
	public static final int VALUE_CHANGED = 2;
	public static final int EDITIERBAR_CHANGED_TO_FALSE = 3;
	public static final int EDITIERBAR_CHANGED_TO_TRUE = 4;
	public static final int NEXT_TAB_POS_CHANGED = 5;
	public static final int ALIGN_TO_LEFT = 6;
	public static final int ALIGN_TO_RIGHT = 7;

	public abstract void setPosition(Rectangle rect);

	public abstract String toString();

	public abstract Rectangle getPosition();

	public abstract void setNextTabPos(int pos);

	public abstract int getNextTabPos();

	public abstract boolean SwitchEditierbar();

	public abstract void addEnableChangeFeld(RFFeld fk) ;

	public abstract void removeEnableChangeFeld(RFFeld fk);

	/**
	 * Declared to throw, so text that does not parse can be rejected with an exception.
	 */
	public abstract boolean setFeldValue(String value) throws Exception;

	public abstract int getAlignment();

	public abstract String getTooltip();
	
	public abstract int getFeldNummer();
	
	public abstract void updateInitValue();
	
	

}
