package HSR.Formular.PD.Felder;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FeldParameter {
	/**
	 * Keys are the property codes as Integer and values are Boolean; TreeMap iterates them in
	 * ascending key order.
	 */
	TreeMap sm=new TreeMap();
	Set entries=null;
	Iterator entryIt=null;
	
	public FeldParameter() {	}

	public void setProperty(int name, boolean value) {
		sm.put(new Integer(name), new Boolean(value));
		// Any change drops the cursor so the next hasNext or next starts over from a fresh
		// iterator.
		entries=null;
		entryIt=null;
	}
	
	// Wenn Property nicht in Liste, wird false zurückgegeben
	public boolean getProperty(int name) {
		if (sm.containsKey(new Integer(name)))
			return ((Boolean)sm.get(new Integer(name))).booleanValue();
		return false;
	}
	
	public boolean hasProperty(int name) {
		if (sm.containsKey(new Integer(name)))
			return true;
		return false;
	}

	public void removeProperty(int name) {
		sm.remove(new Integer(name));
		entries=null;
		entryIt=null;
	}

	/**
	 * hasNext and next share one cursor; once it is exhausted it stays exhausted until the map
	 * changes.
	 */
	public boolean hasNext() {
		if (entries==null) {
			entries=sm.entrySet();
			entryIt=entries.iterator();
		}
		
		if (entryIt.hasNext())
			return true;
		return false;
	}
	
	public Map.Entry next() {
		if (entries==null) {
			entries=sm.entrySet();
			entryIt=entries.iterator();
		}
		
		if (entryIt.hasNext())
			return (Map.Entry)entryIt.next();
		// Returns null past the end instead of throwing.
		return null;
	}
}
