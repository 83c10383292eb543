/*
 * Base of the value fields: stores an Object value with position, tab order, alignment and
 * editable flag, and signals changes in two ways. Observable observers receive Integer codes from
 * RFFeld, while PropertyChangeSupport links fields into dependencies: addFeld registers this field
 * as a listener on a referenced field, so when that field calls NofityPropertyChangeListeners,
 * this field's propertyChange runs the subclass calc. Subclasses convert input strings in
 * setFeldValue and store the result through setObjectFeldValue.
 */
package HSR.Formular.PD.Felder.AbstrakteFelder;

import HSR.Formular.PD.Felder.NotifyListener;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Observable;

/**
 * AbstractFeldKlasse is the TOP level abstract Class
 * of the normal type of Fields
 *
 */
public abstract class AbstractFeldKlasse extends Observable implements RFFeld, NotifyListener{

	/**
	 * Alignment codes returned by getAlignment; a new field starts at LEFT.
	 */
	public static final int LEFT = 2;
	public static final int RIGHT = 4;
	public static final int CENTER = 0;
	
	private int FeldNummer = 0;
	private Object FeldValue = null;
	private boolean editierbar = true;
	private Rectangle pos = null;
	private int nextTabPos = 0;
	private ArrayList EnableChangeFelder;
	private int align = LEFT;
	private String bezeichnung = null;
	private PropertyChangeSupport propertyChangeListeners;
	private ArrayList RefFelder;
	/**
	 * Upper bound on the referenced fields that addFeld accepts; -1 means no limit.
	 */
	private int AnzRefFelder = -1;
	
	public AbstractFeldKlasse() {
		EnableChangeFelder = new ArrayList();
		RefFelder = new ArrayList();
		propertyChangeListeners = new PropertyChangeSupport(this);
	}
	
	public void setAlignment(int Value) {
		align = Value;
	}
	
	public int getAlignment(){
		return align;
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
	
	public void setFeldNummer(int FeldNummer){
		this.FeldNummer = FeldNummer;
	}
	
	public int getFeldNummer(){
		return FeldNummer;
	}
	
	abstract public boolean setFeldValue(String FeldValue) throws Exception;
	
	/**
	 * Always returns true and notifies observers with VALUE_CHANGED; it fires no property change,
	 * which subclasses trigger separately.
	 */
	protected boolean setObjectFeldValue(Object FeldValue){
		this.FeldValue = FeldValue;
		setChanged();
		notifyObservers(new Integer(VALUE_CHANGED));
		
		return true;
	}
	
	protected Object getObjectFeldValue() {
		return FeldValue;
	}
	
	public void setPosition(Rectangle rect) {
		pos = rect;
		setChanged();
		notifyObservers(new Integer(POS_CHANGED));
	}
	
	public String toString() {
		// A null value makes toString throw NullPointerException, which is caught here to yield an
		// empty string.
		try {
			return FeldValue.toString();
		} catch (Exception e) {
			return "";
		}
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
	
	/* (non-Javadoc)
	 * @see RFFeld#getNextTabPos()
	 */
	public int getNextTabPos() {
		return nextTabPos;
	}
	
	public void init_top(int FeldNummer, Rectangle rect, int alignment){
		setAlignment(alignment);
		setFeldNummer(FeldNummer);
		setPosition(rect);
	}
	
	public void addEnableChangeFeld(RFFeld fk){
		EnableChangeFelder.add(fk);
	}
	
	public void removeEnableChangeFeld(RFFeld fk){
		EnableChangeFelder.remove(fk);
	}
	
	/**
	 * Each linked field flips its editable flag, so calling this twice restores the original
	 * states.
	 */
	public void notifyEnableChangeFelder() {
		ListIterator li = EnableChangeFelder.listIterator(); 
		while (li.hasNext()){
			((RFFeld)li.next()).SwitchEditierbar();
		}
	}

	public boolean setEmptyFeldValue(){
		return setObjectFeldValue(null);
	}

	public void setAnzRefFelder(int AnzRefFelder) {
		this.AnzRefFelder = AnzRefFelder;
	}

	public int getAnzRefFelder() {
		return AnzRefFelder;
	}

	abstract public void calc();
	
	
	public boolean addFeld(NotifyListener fk) {
		fk = (AbstractFeldKlasse)fk;
		// With AnzRefFelder 2, the first two calls add and the third returns false; the -1 default
		// skips the check. A listener that is not an AbstractFeldKlasse fails the cast with
		// ClassCastException before anything is added.
		if (RefFelder.size()>=AnzRefFelder && AnzRefFelder !=-1) {
			return false;
		}
		RefFelder.add(fk);
		fk.addPropertyChangeListener(this);
		return true;
	}

	public boolean removeFeld(NotifyListener fk) {
		fk = (AbstractFeldKlasse)fk;
		RefFelder.remove(fk);
		fk.removePropertyChangeListener(this);
		return true;
	}
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
    }
    
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
    }
	
    public void propertyChange(PropertyChangeEvent evt) {
		calc();
	}

	public ArrayList getRefFelder() {
		return RefFelder;
	}
	
	
	
	/**
	 * PropertyChangeSupport drops the event when both values are equal and non-null, so callers
	 * pass differing old and new values to make listeners recalculate.
	 */
	public void NofityPropertyChangeListeners(Object o1, Object o2) {
		propertyChangeListeners.firePropertyChange("FeldValue", o1, o2);
	}

	public void updateInitValue() {}

	public String getTooltip() {
		return this.bezeichnung;
	}

	public void setBezeichnung(String bezeichnung){
		this.bezeichnung = bezeichnung;
	}
}
