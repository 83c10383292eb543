/*
 * Exercises a whole form built the way the applet builds it: one page with two number fields,
 * their Summe, a date, a text and a checkbox, plus a page image and views. The tests save the form
 * to a .kszh file and load it into a fresh copy, check that data saved under another form name is
 * refused, follow recalculation through Summe and Prozent, print a page into an image and scroll
 * the page view. Each load goes through laden, since a failed load opens a dialog that would
 * otherwise stop the test.
 */
package HSR.Formular.PD;

import static org.junit.jupiter.api.Assertions.*;

import HSR.Formular.GUI.FormularPageView;
import HSR.Formular.PD.Felder.CheckboxFeld;
import HSR.Formular.PD.Felder.DatumFeld;
import HSR.Formular.PD.Felder.OhneFunktion;
import HSR.Formular.PD.Felder.Prozent;
import HSR.Formular.PD.Felder.StringFeld;
import HSR.Formular.PD.Felder.Summe;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Speichern, Laden, Rechnen, Drucken und Scrollen eines Formulars, so wie das Applet die Teile
 * verbindet.
 */
class FormularTest {

	/**
	 * JUnit gives each test its own empty folder, so saved .kszh files never mix between tests.
	 */
	@TempDir
	File ordner;

	/** Ein Formular mit Bild und Views je Seite, wie FormularApplet.start sie gibt. */
	private static Formular formular(String name) {
		// The name is the only thing that differs between the forms the tests build. The test with
		// the foreign form shows that load refuses data saved under another name.
		Formular formular = new Formular(name);
		FormularPage seite = new FormularPage("seite1.gif");
		OhneFunktion a = new OhneFunktion(1, new Rectangle(10, 10, 100, 20));
		OhneFunktion b = new OhneFunktion(2, new Rectangle(10, 40, 100, 20));
		Summe summe = new Summe(3, new Rectangle(10, 70, 100, 20));
		summe.addFeld(a);
		summe.addFeld(b);
		seite.addField(a);
		seite.addField(b);
		seite.addField(summe);
		seite.addField(new DatumFeld(4, new Rectangle(10, 100, 100, 20)));
		seite.addField(new StringFeld(5, new Rectangle(10, 130, 100, 20)));
		seite.addField(new CheckboxFeld(6, new Rectangle(10, 160, 20, 20)));
		formular.addFormularPage(seite);
		seite.setImage(new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB));
		seite.generateViews();
		return formular;
	}

	/** Laedt und schliesst die Fehlermeldung, die load dabei zeigt, damit nichts haengen bleibt. */
	private static boolean laden(Formular formular, String datei) {
		// A Swing Timer fires on the event thread every 200 ms and disposes any visible JDialog,
		// which lets load return. Stopping the timer in finally keeps it from closing dialogs of
		// later tests, even when load throws.
		Timer schliessen = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) w.dispose();
		});
		schliessen.start();
		try {
			return formular.load(datei);
		} finally {
			schliessen.stop();
		}
	}

	@Test
	void gespeicherteDatenKommenBeimLadenZurueck() throws Exception {
		Formular formular = formular("Test");
		// Values go in as text, the same way as typed input. The checkbox takes "true".
		formular.getField(1).setFeldValue("100");
		formular.getField(2).setFeldValue("50");
		formular.getField(4).setFeldValue("24.12.2003");
		formular.getField(5).setFeldValue("Muster");
		formular.getField(6).setFeldValue("true");
		String datei = new File(ordner, "daten.kszh").getPath();
		assertTrue(formular.save(datei, false));

		Formular geladen = formular("Test");
		assertTrue(laden(geladen, datei));
		assertEquals("150.00", geladen.getField(3).toString());
		assertEquals("24.12.2003", geladen.getField(4).toString());
		assertEquals("Muster", geladen.getField(5).toString());
		assertEquals("true", geladen.getField(6).toString());
		geladen.getField(2).setFeldValue("70");
		assertEquals("170.00", geladen.getField(3).toString());
	}

	@Test
	void datenEinesAnderenFormularsWerdenAbgewiesen() {
		String datei = new File(ordner, "fremd.kszh").getPath();
		assertTrue(formular("Anderes").save(datei, false));
		// The file was saved under "Anderes" and is loaded into a form named "Test", so load must
		// return false.
		assertFalse(laden(formular("Test"), datei));
	}

	@Test
	void summeUndProzentFolgenJederAenderung() throws Exception {
		Formular formular = formular("Test");
		Summe summe = (Summe) formular.getField(3);
		OhneFunktion satz = new OhneFunktion(7, new Rectangle());
		Prozent prozent = new Prozent(8, new Rectangle());
		prozent.addFeld(summe);
		prozent.setFaktorFeld(satz);
		satz.setFeldValue(10.0);
		formular.getField(1).setFeldValue("100");
		formular.getField(2).setFeldValue("50");
		// Field 1 changes from 100 to 200 after the sum was first formed, so the chain must
		// recalculate: 200 + 50 = 250, and 10 % of that is 25. The Prozent and rate fields sit on
		// no page, so the links work without one.
		formular.getField(1).setFeldValue("200");
		assertEquals(250.0, summe.getFeldValue());
		assertEquals(25.0, prozent.getFeldValue(), 1e-9);
	}

	@Test
	void druckenGibtJedemFeldDieSchriftDerSeite() throws Exception {
		Formular formular = formular("Test");
		FormularPage seite = formular.getPage(0);
		seite.addField(new StringFeld(9, new Rectangle(10, 200, 30, 12)));
		seite.addField(new StringFeld(10, new Rectangle(10, 230, 300, 30)));
		// Field 9 is 30×12 pixels and holds a long text, while field 10 is roomy and holds a short
		// one. Printing has to handle both a value wider than its box and one that fits.
		seite.getField(9).setFeldValue("ein viel zu langer Wert fuer dieses Feld");
		seite.getField(10).setFeldValue("kurz");
		Graphics2D g = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB).createGraphics();
		Font seitenFont = g.getFont();
		new FormularPrinter(formular, 1).print(g, new PageFormat(), 0);
		// The Graphics must end with the font it started with, so no font set for a single field
		// carries over to the rest of the page.
		assertEquals(seitenFont, g.getFont());
	}

	@Test
	void fokusFeldWirdInBeidenAchsenSichtbar() {
		FormularPageView view = formular("Test").getPage(0).getFormularPageView();
		JScrollPane scroll = new JScrollPane(view);
		// The viewport is 200×200, so a rectangle at 500,700 lies outside it. doLayout sizes the
		// viewport before setVisible scrolls.
		scroll.setSize(200, 200);
		scroll.doLayout();
		view.setVisible(new Rectangle(500, 700, 50, 20));
		Point position = scroll.getViewport().getViewPosition();
		// Both coordinates must have moved, which proves the view scrolls horizontally as well as
		// vertically. On failure the message shows the position.
		assertTrue(position.x > 0 && position.y > 0, position.toString());
	}
}
