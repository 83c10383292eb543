package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.DatumFeldKlasse;
import HSR.Formular.PD.Felder.Exception.NotAYearException;

import java.awt.Rectangle;
import java.util.Calendar;

/**
 * JahrFeld.
 * Feld fuer eine Jahreszahl; das letzte Jahr kann automatisch eingetragen werden.
 */

public class JahrFeld extends DatumFeldKlasse 
{
	/**
	 * AutoFeld: Letztes Jahr.
	 */
	final static public int LETZTES_JAHR=256;

	
	/**
	 * Initiere das JahrFeld ohne automatische Funktion.
	 */
	public JahrFeld(int FeldNummer, Rectangle rect){ 
		init_top(FeldNummer, rect, CENTER);
	}

	/**
	 * Initiere das JahrFeld mit der automatischen Funktion.
	 * Wert fuer Properties statt 0: LETZTES_JAHR.
	 */
	public JahrFeld(int FeldNummer, Rectangle rect, int Properties){
		init_top(FeldNummer, rect, CENTER);
		if (Properties==LETZTES_JAHR){
			// Only LETZTES_JAHR enables the automatic year; the field is then read-only and is
			// refreshed in updateInitValue.
			setLetztesJahr();
			setEditierbar(false);
		}
	}

	/**
	 * initiere das JahrFeld mit der automatischen Funktion.
	 * Mit zusaetzlicher Initialbezeichnung.
	 * @see #JahrFeld(int FeldNummer, Rectangle rect, int Properties)
	 */
	public JahrFeld(int FeldNummer, Rectangle rect, int Properties, String Bezeichnung){
		init_top(FeldNummer, rect, CENTER);
		if (Properties==LETZTES_JAHR){
			setLetztesJahr();
			setEditierbar(false);
		}
		setBezeichnung(Bezeichnung);
	}
 

    /**
     * Gib den String-Wert des Feldes zurueck.
     * @return String-Wert des Feldes.
     */	
	 public String toString(){
		return getFeldValue();
	}

	/**
	 * Setze eine Jahreszahl (im Format yyyy) ins Jahresfeld.
	 * @param Value Neuer String-Wert des Feldes.
	 * @return True, wenn Wert rechtmaessig.
	 *         False, wenn nicht.
	 */
	 public boolean setFeldValue(String Value) throws Exception{
		
		try{
			// An empty string clears the field instead of failing the four-digit check.
			if (Value.length()==0) return setEmptyFeldValue();
			if (Value.length()==4){
				// The parsed number is discarded; the call only rejects non-numeric input such as
				// "20a2", which is reported as NotAYearException.
				Integer.parseInt(Value);
				// The year is stored as a full date on the first of January, e.g. "2002" becomes
				// "01.01.2002", so the date parent can hold it.
				return super.setFeldValue("01.01."+Value);
			}
			else throw new NotAYearException(Value);
		}
		catch(Exception e){
			// Every failure, including the NotAYearException thrown above and a null Value, ends
			// up as a NotAYearException carrying the input.
			throw new NotAYearException(Value);
		}
     }

	/**
	 * Gib Jahr vom Datumsstring zurueck.
	 * @return Jahr vom Datumsstring (z.B. 2002).
	 */		
	 public String getFeldValue(){
		try {	
			// Characters 6 to 10 of "dd.mm.yyyy" are the year, e.g. "01.01.2002" gives "2002"; a
			// shorter or empty value yields "".
			return super.getFeldValue().substring(6,10); 
		}
		catch(Exception e){
			return "";
		} 	
	}	
	
	
	/**
	 * Setze das letzte Jahr in das Feld ein.
	 */
	public boolean setLetztesJahr(){
		try {
			autoFill = true; 
			
			Calendar c = Calendar.getInstance();
			// The current year minus one, e.g. 2002 during 2003.
			int i = c.get(Calendar.YEAR)-1;
			
			// Any exception from setFeldValue becomes false; autoFill stays true even then.
			return setFeldValue(Integer.toString(i));
				
		}
		catch(Exception e){
			return false;
		} 
	}

	/**
	 * Wird jedesmal aufgerufen, wenn ein Formular geoeffnet wird, um den Startwert des
	 * automatischen Feldes zu initialisieren.
	 */
	public void updateInitValue(){
		if (autoFill){
			setLetztesJahr();
		}
	}
}
