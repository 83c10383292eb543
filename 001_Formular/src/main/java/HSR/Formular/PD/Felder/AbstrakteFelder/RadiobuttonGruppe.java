/*
 * Enforces one selected radio button per group number: it listens to every
 * AbstractRadiobuttonKlasse and maps each group number to the button selected last.
 */
package HSR.Formular.PD.Felder.AbstrakteFelder;

import HSR.Formular.PD.Felder.NotifyListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * RadiobuttonGruppe is an Object to handle the Observation of
 * the Radio Buttons in each Group.
 * 
 *
 */
class RadiobuttonGruppe implements Serializable, NotifyListener{
	TreeMap tm;
		
	public RadiobuttonGruppe(){
		tm = new TreeMap();
	}

	public boolean addFeld(NotifyListener fk) {
		fk = (AbstractRadiobuttonKlasse)fk;
		fk.addPropertyChangeListener(this);
		return true;
	}

	public boolean removeFeld(NotifyListener fk) {
		fk = (AbstractRadiobuttonKlasse)fk;
		fk.removePropertyChangeListener(this);
		return true;
	}
	
	/**
	 * Cast errors and other exceptions are swallowed. When button 7 of group 3 is selected while
	 * the map holds button 5 for group 3, button 5 is set false and group 3 then maps to button 7.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		try {
			AbstractRadiobuttonKlasse ark = (AbstractRadiobuttonKlasse)evt.getNewValue();
			Integer i = new Integer(ark.getGruppenNummer());
			if (tm.containsKey(i)) {
				if (tm.get(i) != ark) {
					((AbstractRadiobuttonKlasse)tm.get(i)).setFeldValue(false);
				}
			}
			tm.put(i, ark);
		} catch (Exception e) {
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {

    }
    
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {

    }
	
	public ArrayList getRefFelder() {
		return null;
	}



}
