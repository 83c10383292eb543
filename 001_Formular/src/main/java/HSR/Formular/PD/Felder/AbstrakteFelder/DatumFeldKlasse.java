package HSR.Formular.PD.Felder.AbstrakteFelder;

import HSR.Formular.PD.Felder.Exception.NotADateException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DatumFeldKlasse represents a date field
 */
public class DatumFeldKlasse extends AbstractFeldKlasse {
	
	/**
	 * Format is day.month.year, so a valid input is exactly 10 characters, for example
	 * "01.02.2003".
	 */
	private SimpleDateFormat myDateFormat = new SimpleDateFormat("dd.MM.yyyy");
	protected boolean autoFill = false;
	
	
	public DatumFeldKlasse(){
		super();
		/*Super Klassen Methoden einsetzen*/
		setAnzRefFelder(0);
		
		try {
			// " " has length 1, so it throws NotADateException, which is swallowed; the field
			// keeps its null value and shows as empty.
			setFeldValue(" ");
		} catch (Exception e) {
		}
	}
	
	public boolean setFeldValue(String Value) throws Exception {
		
		if (Value.length() == 0) {
			/*Setzt bei Laenge 0 den Inhalt auf leer*/
			boolean t = super.setEmptyFeldValue();
			if (t) {
				// The two placeholders differ, so PropertyChangeSupport always delivers the event.
				super.NofityPropertyChangeListeners(" ", "_");
			}
			
			return t;
		} else if (Value.length() == 10){
			/*Parsed den String in ein Datumsformat und fuegt dies ein*/
			ParsePosition pos = new ParsePosition(0);
			// Strict, so an impossible day or month such as "31.02.2003" is refused, not rolled over
			myDateFormat.setLenient(false);
			Date myDate = myDateFormat.parse(Value, pos);
			// parse returns null on failure instead of throwing, and stops before trailing
			// characters.
			if (myDate == null || pos.getIndex() != Value.length()) {
				throw new NotADateException(Value);
			}
			
			boolean t = super.setObjectFeldValue(myDate);
			if (t) {
				super.NofityPropertyChangeListeners(" ", "_");
			}
			return t;
		} else {
			/*Indien der String nicht der Laenge 0 oder 10 ist => Exception*/
			throw new NotADateException(Value);
		}
	}
	
	/**
	 * An empty field gives a null value, which makes format throw; the catch returns "" in that
	 * case.
	 */
	public String getFeldValue() {
		String temp;
		try {
			temp = myDateFormat.format((Date)super.getObjectFeldValue());
		} catch (Exception e) {
			temp = "";
		}
		return temp;
	}
	
	public String toString() {
		return getFeldValue();
	}
	
	public boolean setAktuellesDatum() {
		autoFill = true;
		return super.setObjectFeldValue(new Date());
	}

	
	public void calc() {
	}
}
