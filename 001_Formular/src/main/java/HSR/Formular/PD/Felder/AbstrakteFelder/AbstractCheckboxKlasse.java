/*
 * Holds a boolean checkbox field's number, position, tab order, tooltip text and editable flag,
 * and reports each change to java.util.Observable observers as an Integer code from RFFeld.
 * Setting the value notifies observers with VALUE_CHANGED and, when the value actually flips,
 * toggles the editable flag of every field registered through addEnableChangeFeld. init_top sets
 * number, position and tooltip text in one call.
 */
package HSR.Formular.PD.Felder.AbstrakteFelder;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Observable;

/**
 * Top Level abstract Class of the Abstract Checkbox Fields
 *
 */
public abstract class AbstractCheckboxKlasse extends Observable implements RFFeld {
	private int FeldNummer = 0;
	private boolean FeldValue = false;
	private boolean editierbar = true;
	private Rectangle pos;
	private int nextTabPos = 0;
	private ArrayList EnableChangeFelder;
	private String bezeichnung=null;
	
	
	public AbstractCheckboxKlasse() {
		EnableChangeFelder = new ArrayList();
	}
	
	
	/* (non-Javadoc)
	 * @see RFFeld#setPosition(java.awt.Rectangle)
	 */
	public void setPosition(Rectangle rect) {
		pos = rect;
		// setChanged must come before notifyObservers, because Observable delivers nothing unless
		// its changed flag is set; every notifying setter here uses the same pairing.
		setChanged();
		notifyObservers(new Integer(POS_CHANGED));
	}
	
	/* (non-Javadoc)
	 * @see RFFeld#getNextTabPos()
	 */
	public int getNextTabPos() {
		return nextTabPos;
	}
	
	public void init_top(int FeldNummer, Rectangle rect, String Bezeichnung){
		setFeldNummer(FeldNummer);
		setPosition(rect);
		setBezeichnung(Bezeichnung);
	}
	
	public void setFeldNummer(int FeldNummer){
		this.FeldNummer = FeldNummer;
	}
	
	public int getFeldNummer(){
		return FeldNummer;
	}
	
	public String toString() {
		return String.valueOf(FeldValue);
	}
	
	public Rectangle getPosition() {
		return pos;
	}
	
	/* (non-Javadoc)
	 * @see RFFeld#setNextTabPos(int)
	 */
	public void setNextTabPos(int pos) {
		this.nextTabPos = pos;
		setChanged();
		notifyObservers(new Integer(NEXT_TAB_POS_CHANGED));
	}
	
	
	public void setEditierbar(boolean Value) {
		editierbar = Value;
		int e;
		if(Value) {
			e = EDITIERBAR_CHANGED_TO_TRUE;
		} else {
			e = EDITIERBAR_CHANGED_TO_FALSE;
		}
		setChanged();
		notifyObservers(new Integer(e));
	}
	
	public boolean getEditierbar() {
		return editierbar;
	}
	
	/**
	 * Flips the flag instead of setting it and returns the new state, so two flips in a row leave
	 * the field as it was.
	 */
	public boolean SwitchEditierbar(){
		int e;
		if (editierbar) {
			editierbar = false;
			e = EDITIERBAR_CHANGED_TO_FALSE;
		} else {
			editierbar = true;
			e = EDITIERBAR_CHANGED_TO_TRUE;
		}		
		setChanged();
		notifyObservers(new Integer(e));
		return editierbar;
	}
	
	public boolean setFeldValue(String FeldValue) {
		// Only "true" in any letter case gives true; every other string, including an empty one,
		// sets false, and a null argument throws NullPointerException.
		if (FeldValue.equalsIgnoreCase("true")) {
			setFeldValue(true);
			return true;
		} else {
			setFeldValue(false);
			return false;
		}
	}	
	
	public void setFeldValue(boolean FeldValue) {
		boolean temp = this.FeldValue;
		this.FeldValue = FeldValue;
		setChanged();
		notifyObservers(new Integer(VALUE_CHANGED));
		// Observers get VALUE_CHANGED even when the value is unchanged, but linked fields toggle
		// only on a real flip: false to true toggles each once, true to true leaves them alone.
		if (FeldValue != temp) {
			ListIterator li = EnableChangeFelder.listIterator(); 
			while (li.hasNext()){
				((RFFeld)li.next()).SwitchEditierbar();
			}
		}
	}
	
	public boolean getFeldValue() {
		return FeldValue;
	}
	
	public void addEnableChangeFeld(RFFeld fk){
		EnableChangeFelder.add(fk);
	}
	
	public void removeEnableChangeFeld(RFFeld fk){
		EnableChangeFelder.remove(fk);
	}
	
	
	public void updateInitValue() {}

	public int getAlignment() {
		return AbstractFeldKlasse.LEFT;
	}


	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}


	public String getTooltip() {
		return bezeichnung;
	}
	
}
