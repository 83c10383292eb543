/*
 * Tests the rules that form calculations and input rest on. A Summe adds its linked number fields
 * and subtracts those flagged GEWICHTE_FELD_NEGATIV, a Prozent multiplies a base field by a rate
 * field, and the transfer fields copy one source field. In these tests values are set after the
 * fields are linked, so each check also shows that dependent fields follow later changes. Further
 * tests cover text input rejected by return value or by the three exceptions, a checkbox that
 * switches another field's editability, and radio buttons that clear each other within one group
 * number.
 */
package HSR.Formular.PD.Felder;

import static org.junit.jupiter.api.Assertions.*;

import HSR.Formular.PD.Felder.AbstrakteFelder.ZahlFeldKlasse;
import HSR.Formular.PD.Felder.Exception.NotADateException;
import HSR.Formular.PD.Felder.Exception.NotANumberException;
import HSR.Formular.PD.Felder.Exception.NotAYearException;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/**
 * Die Regeln der Felder, auf denen die Berechnungen und Eingaben eines Formulars beruhen.
 */
class FeldRegelnTest {

	private static Rectangle rect() {
		return new Rectangle(0, 0, 100, 20);
	}

	/**
	 * Builds a plain number field and flags it GEWICHTE_FELD_NEGATIV through a FeldParameter,
	 * which makes a Summe count it as a deduction.
	 */
	private static OhneFunktion negativ(int nummer) {
		OhneFunktion feld = new OhneFunktion(nummer, rect());
		FeldParameter param = new FeldParameter();
		param.setProperty(ZahlFeldKlasse.GEWICHTE_FELD_NEGATIV, true);
		feld.setProperties(param);
		return feld;
	}

	@Test
	void summeZiehtMarkiertesFeldAbUebertragNicht() {
		OhneFunktion a = new OhneFunktion(1, rect());
		OhneFunktion b = new OhneFunktion(2, rect());
		OhneFunktion abzug = negativ(3);
		Summe summe = new Summe(4, rect());
		summe.addFeld(a);
		summe.addFeld(b);
		summe.addFeld(abzug);
		Uebertrag uebertrag = new Uebertrag(5, rect());
		uebertrag.addFeld(abzug);

		// The values are entered only after all links exist, so the assertions check that the
		// dependent fields pick up changes made later.
		a.setFeldValue(100.0);
		b.setFeldValue(40.0);
		abzug.setFeldValue(30.0);

		// 100 + 40 − 30 = 110, because the flagged field counts negative in the sum, while the
		// Uebertrag copies its 30 unchanged.
		assertEquals(110.0, summe.getFeldValue());
		assertEquals(30.0, uebertrag.getFeldValue());
	}

	@Test
	void prozentUndStringUebertragFolgenIhremReferenzfeld() throws Exception {
		OhneFunktion betrag = new OhneFunktion(1, rect());
		OhneFunktion satz = new OhneFunktion(2, rect());
		Prozent prozent = new Prozent(3, rect());
		prozent.addFeld(betrag);
		prozent.setFaktorFeld(satz);
		betrag.setFeldValue(250.0);
		satz.setFeldValue(8.0);
		// 250 × 8 / 100 = 20: the added field is the base and the factor field is read as a
		// percentage. The delta absorbs floating-point rounding.
		assertEquals(20.0, prozent.getFeldValue(), 1e-9);

		StringFeld name = new StringFeld(4, rect());
		StringFeldUebertrag kopie = new StringFeldUebertrag(5, rect());
		kopie.addFeld(name);
		name.setFeldValue("Muster");
		// The copy shows text that was entered after the link was made.
		assertEquals("Muster", kopie.getFeldValue());
	}

	@Test
	void addFeldVerweigertMehrAlsAnzRefFelder() {
		Uebertrag uebertrag = new Uebertrag(1, rect());
		OhneFunktion zweites = new OhneFunktion(3, rect());
		assertTrue(uebertrag.addFeld(new OhneFunktion(2, rect())));
		// The test expects an Uebertrag to take only one reference field. The second addFeld
		// returns false, and the 50 later set on the rejected field never reaches it, leaving 0.0.
		assertFalse(uebertrag.addFeld(zweites));
		zweites.setFeldValue(50.0);
		assertEquals(0.0, uebertrag.getFeldValue());
	}

	@Test
	void eingabenWerdenGeprueft() throws Exception {
		// The third argument limits the length. Five characters pass, but six are refused with
		// false rather than an exception, and the earlier value stays.
		StringFeld kurz = new StringFeld(1, rect(), 5);
		assertTrue(kurz.setFeldValue("Hallo"));
		assertFalse(kurz.setFeldValue("Hallo!"));
		assertEquals("Hallo", kurz.getFeldValue());

		DatumFeld datum = new DatumFeld(2, rect());
		datum.setFeldValue("01.02.2003");
		assertEquals("01.02.2003", datum.toString());
		// The rejected inputs are a missing year, an impossible day (31 February) and trailing
		// letters. Each one throws NotADateException with the input quoted in its message, and the
		// date entered first is kept.
		NotADateException keinDatum = assertThrows(NotADateException.class, () -> datum.setFeldValue("31.2"));
		assertTrue(keinDatum.getMessage().contains("31.2"));
		assertThrows(NotADateException.class, () -> datum.setFeldValue("31.02.2003"));
		assertThrows(NotADateException.class, () -> datum.setFeldValue("1.2.2003ab"));
		assertEquals("01.02.2003", datum.toString());

		JahrFeld jahr = new JahrFeld(3, rect());
		jahr.setFeldValue("2002");
		assertEquals("2002", jahr.toString());
		NotAYearException keinJahr = assertThrows(NotAYearException.class, () -> jahr.setFeldValue("20a2"));
		assertTrue(keinJahr.getMessage().contains("20a2"));

		OhneFunktion zahl = new OhneFunktion(4, rect());
		// A comma is read as the thousands separator and a dot as the decimal point, so "1,234.5"
		// becomes 1234.5.
		zahl.setFeldValue("1,234.5");
		assertEquals(1234.5, zahl.getFeldValue());
		NotANumberException keineZahl = assertThrows(NotANumberException.class, () -> zahl.setFeldValue("abc"));
		assertTrue(keineZahl.getMessage().contains("abc"));
	}

	@Test
	void checkboxSchaltetVerknuepftesFeldNurBeiEchterAenderung() {
		CheckboxFeld verheiratet = new CheckboxFeld(1, rect());
		StringFeld ehepartner = new StringFeld(2, rect());
		ehepartner.setEditierbar(false);
		verheiratet.addEnableChangeFeld(ehepartner);

		// Setting true twice must leave the partner field editable. The checkbox therefore acts
		// only when its state really changes and does not toggle the linked field on every call;
		// false then locks it again.
		verheiratet.setFeldValue(true);
		assertTrue(ehepartner.getEditierbar());
		verheiratet.setFeldValue(true);
		assertTrue(ehepartner.getEditierbar());
		verheiratet.setFeldValue(false);
		assertFalse(ehepartner.getEditierbar());
	}

	@Test
	void radiobuttonLoeschtDenGewaehltenSeinerGruppe() {
		RadiobuttonFeld eins = new RadiobuttonFeld(1, 77, rect());
		RadiobuttonFeld zwei = new RadiobuttonFeld(2, 77, rect());
		RadiobuttonFeld andereGruppe = new RadiobuttonFeld(3, 78, rect());
		// Buttons 1 and 2 share group 77, so choosing the second clears the first. The button in
		// group 78 keeps its choice.
		andereGruppe.setFeldValue(true);
		eins.setFeldValue(true);
		zwei.setFeldValue(true);
		assertFalse(eins.getFeldValue());
		assertTrue(zwei.getFeldValue());
		assertTrue(andereGruppe.getFeldValue());
	}
}
