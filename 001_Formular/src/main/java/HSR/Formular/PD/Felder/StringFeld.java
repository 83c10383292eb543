package HSR.Formular.PD.Felder;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractFeldKlasse;

import java.awt.Rectangle;

/**
 * StringFeld.
 */

public class StringFeld extends AbstractFeldKlasse
{
    /**
     * Maximale Anzahl Zeichen fuer das Stringfeld.
     * -1 = keine Einschraenkung
     * ==> Wert der maximalen Anzahl Zeichen wird im Konstruktor gesetzt.
     */
    private int maxStringLaenge=-1;

	
	/**
	 * Initiere das StringFeld ohne maximale Anzahl Zeichen.
	 */
	public StringFeld(int FeldNummer, Rectangle rect){
		init_top(FeldNummer, rect, LEFT);
		setAnzRefFelder(0);
	}

	/**
	 * Initiere das StringFeld ohne maximale Anzahl Zeichen.
	 * Mit Bezeichnung.
	 */
	public StringFeld(int FeldNummer, Rectangle rect, String Bezeichnung){
		init_top(FeldNummer, rect, LEFT);
		setAnzRefFelder(0);
		setBezeichnung(Bezeichnung);
	}

	
	/**
	 * Initiere das StringFeld mit maximalen Anzahl Zeichen.
	 */
	public StringFeld(int FeldNummer, Rectangle rect, int maxAnzahlZeichen){
		init_top(FeldNummer, rect, LEFT);
		this.maxStringLaenge=maxAnzahlZeichen;
		setAnzRefFelder(0);
	}

	/**
	 * Initiere das StringFeld mit maximalen Anzahl Zeichen.
	 * Mit Bezeichnung.
	 */
	public StringFeld(int FeldNummer, Rectangle rect, String Bezeichnung, int maxAnzahlZeichen){
		init_top(FeldNummer, rect, LEFT);
		this.maxStringLaenge=maxAnzahlZeichen;
		setAnzRefFelder(0);
		setBezeichnung(Bezeichnung);
	}
	
	
	 /**
	 * Schreibe Wert in den StringFeld, wenn die maximale Anzahl Zeichen nicht ueberschritten wird
     * @param FeldValue String, welcher eingetragen werden soll.
     * @return True, wenn Wert rechtmaessig.
     *         False, wenn nicht.
	 */
	 public boolean setFeldValue(String FeldValue){
		// -1 means unlimited; with a limit, longer strings are rejected and the stored value stays
		// unchanged.
		if (FeldValue.length()>maxStringLaenge && maxStringLaenge!=-1) return false;
		boolean t;
		// The old value is read before writing so the empty/non-empty transition can be detected
		// afterwards.
		String temp=getFeldValue();
       // An empty string is stored as the empty state rather than as an object value; getFeldValue
       // returns "" for both.
       if (FeldValue.length()==0) t= setEmptyFeldValue();
       else t= setObjectFeldValue(FeldValue);
      // Nur beim Wechsel zwischen leer und nicht leer
      if ((temp.equalsIgnoreCase("")||FeldValue.equalsIgnoreCase(""))
      		&& (!temp.equalsIgnoreCase("")||!FeldValue.equalsIgnoreCase(""))) {
      	// Dependent fields are only told when the field switches between empty and filled, e.g. ""
      	// to "a" or "a" to "", not "a" to "b".
      	notifyEnableChangeFelder();
      }
      // Listeners are notified on every write, even when the value did not change or the write
      // failed.
      NofityPropertyChangeListeners("","_");
      
      return t;
       
     }

    /**
     * Gib den Wert des StringFeldes.
     * @return String des StringFeldes
     */
	 public String getFeldValue() {
		try {
			 String t=(String)getObjectFeldValue();
			    // A missing or non-string value is read as "", so callers never get null.
			    if (t==null) return "";
			    else return t;
		}
		catch(Exception e){
			return "";
		}
	}
	
	
	/**
	 * Berechnungen im StringFeld:
	 * out: unveraendert! 
	 */
	 public void calc(){}
	  
}
