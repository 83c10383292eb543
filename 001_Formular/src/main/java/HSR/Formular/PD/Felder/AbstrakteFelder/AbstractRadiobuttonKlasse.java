/*
 * Base of radio buttons: a boolean field that belongs to a numbered group and keeps the buttons of
 * a group mutually exclusive. Every constructed button registers with one static RadiobuttonGruppe
 * shared by all instances. Setting a button true fires a "FeldValue" property change carrying the
 * button itself, which the group uses to clear the previous selection with the same group number.
 * Buttons linked through addFeld listen to each other the same way, and observers receive the
 * RFFeld Integer change codes.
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

public abstract class AbstractRadiobuttonKlasse extends Observable implements RFFeld, NotifyListener {
	private int FeldNummer = 0;
	private int GruppenNummer = 0;
	private boolean FeldValue = false;
	public boolean editierbar = true;
	private Rectangle pos;
	private int nextTabPos = 0;
	private PropertyChangeSupport propertyChangeListeners;
	private ArrayList RefFelder;
	private int AnzRefFelder = -1;
	private ArrayList EnableChangeFelder;
	/**
	 * Static, so one instance tracks the selection for every group number across all radio buttons
	 * created.
	 */
	private static RadiobuttonGruppe gruppe = new RadiobuttonGruppe();
	private String bezeichnung = null;
	
	
	public AbstractRadiobuttonKlasse(int Gruppennummer) {
		this.GruppenNummer = Gruppennummer;
		RefFelder = new ArrayList();
		EnableChangeFelder = new ArrayList();
		propertyChangeListeners = new PropertyChangeSupport(this);	
		// Registering in the constructor makes a button take part in exclusion from creation on,
		// and the group keeps a reference to it as a listener.
		gruppe.addFeld(this);
	}
	
	public int getGruppenNummer() {
		return GruppenNummer;
	}
	
	public void setFeldNummer(int FeldNummer){
		this.FeldNummer = FeldNummer;
	}
	
	public int getFeldNummer(){
		return FeldNummer;
	}
	
	public void setPosition(Rectangle rect) {
		pos = rect;
		setChanged();
		notifyObservers(new Integer(POS_CHANGED));
	}

    public void addPropertyChangeListener() {

    }

    public void removePropertyChangeListener() {}

	public String toString() {
		return String.valueOf(FeldValue);
	}
	
	public Rectangle getPosition() {
		return pos;
	}

	public int getNextTabPos() {
		return nextTabPos;
	}
	
	public void init_top(int FeldNummer, Rectangle rect, String Bezeichnung){
		setFeldNummer(FeldNummer);
		setPosition(rect);
		setBezeichnung(Bezeichnung);
	}
	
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
		// Only selecting fires, and the old value Integer(0) never equals the button, so
		// PropertyChangeSupport always delivers it. Deselecting fires nothing, so clearing a
		// button sets off no further events.
		if (FeldValue) {
			propertyChangeListeners.firePropertyChange("FeldValue", new Integer(0), this);
		}
		// As for checkboxes, linked fields toggle only on an actual flip, after observers and
		// listeners have already been told.
		if (temp != FeldValue) {
			ListIterator li = EnableChangeFelder.listIterator(); 
			while (li.hasNext()){
				((RFFeld)li.next()).SwitchEditierbar();
			}
		}
	}
	
	public boolean getFeldValue() {
		return FeldValue;
	}

	public void setAnzRefFelder(int AnzRefFelder) {
		this.AnzRefFelder = AnzRefFelder;
	}

	public int getAnzRefFelder() {
		return AnzRefFelder;
	}

	public boolean addFeld(NotifyListener fk) {
		fk = (AbstractRadiobuttonKlasse)fk;
		// Same limit as AbstractFeldKlasse.addFeld: -1 means unlimited, otherwise a full list
		// returns false; the referenced button must be an AbstractRadiobuttonKlasse or the cast
		// throws.
		if (RefFelder.size()>=AnzRefFelder && AnzRefFelder !=-1) {
			return false;
		}
		RefFelder.add(fk);
		fk.addPropertyChangeListener(this);
		return true;
	}

	public boolean removeFeld(NotifyListener fk) {
		fk = (AbstractRadiobuttonKlasse)fk;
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
		// A selection event from a linked button clears this one; its own event, whose new value
		// is this, is ignored.
		if ( evt.getNewValue() != this){
	    	setFeldValue(false);
	    }
	}
	
	public ArrayList getRefFelder() {
		return RefFelder;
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
