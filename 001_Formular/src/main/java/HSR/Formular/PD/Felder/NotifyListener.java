/*
 * Declares a property-change listener that can also add or remove other such listeners, and
 * register plain property-change listeners on itself.
 */
package HSR.Formular.PD.Felder;

import java.beans.PropertyChangeListener;

public interface NotifyListener extends PropertyChangeListener {
	public boolean addFeld(NotifyListener fk);
	public boolean removeFeld(NotifyListener fk);
	public void addPropertyChangeListener(PropertyChangeListener listener);
	public void removePropertyChangeListener(PropertyChangeListener listener);
}
