/*
 * Builds the two-page example tax form. Page 1 takes a name, date and year, incomes with a
 * deduction, their sum, a tax computed as a percentage of it, a checkbox that unlocks the spouse's
 * name, and three payment options in one radio group. Page 2 repeats the name and the sum through
 * transfer fields and adds a signature date. init wires the links and the tab order and adds the
 * fields to their pages, and only then hands the form to the applet. main runs the same form
 * outside a browser, in a window of its own.
 */
package HSR.Beispiel;

import HSR.Formular.GUI.FormularApplet;
import HSR.Formular.PD.Formular;
import HSR.Formular.PD.FormularPage;
import HSR.Formular.PD.Felder.CheckboxFeld;
import HSR.Formular.PD.Felder.DatumFeld;
import HSR.Formular.PD.Felder.FeldParameter;
import HSR.Formular.PD.Felder.JahrFeld;
import HSR.Formular.PD.Felder.OhneFunktion;
import HSR.Formular.PD.Felder.Prozent;
import HSR.Formular.PD.Felder.RadiobuttonFeld;
import HSR.Formular.PD.Felder.StringFeld;
import HSR.Formular.PD.Felder.StringFeldUebertrag;
import HSR.Formular.PD.Felder.Summe;
import HSR.Formular.PD.Felder.Uebertrag;
import HSR.Formular.PD.Felder.AbstrakteFelder.ZahlFeldKlasse;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Beispielformular mit zwei Seiten und je einem Feld jeder Art.
 * Die Positionen der Felder sind in Pixeln des Seitenbildes angegeben.
 */
public class BeispielFormular extends FormularApplet {

   /**
    * Page images are named here only by file name; the applet resolves them later.
    */
   public void init() {
      Formular formular = new Formular("Beispiel");
      FormularPage seite1 = new FormularPage("seite1.gif");
      FormularPage seite2 = new FormularPage("seite2.gif");

      // Seite 1: Personalien
      StringFeld name = new StringFeld(1, new Rectangle(100, 60, 300, 20), "Name", 30);
      DatumFeld datum = new DatumFeld(2, new Rectangle(100, 90, 100, 20), DatumFeld.AKTUELLES_DATUM, "Datum");
      JahrFeld jahr = new JahrFeld(3, new Rectangle(300, 90, 60, 20), JahrFeld.LETZTES_JAHR, "Steuerjahr");

      // Einkommen und Abzug ergeben die Summe, davon wird die Steuer in Prozent berechnet
      OhneFunktion lohn = new OhneFunktion(4, new Rectangle(400, 150, 120, 20), "Lohn");
      OhneFunktion nebenerwerb = new OhneFunktion(5, new Rectangle(400, 180, 120, 20), "Nebenerwerb");
      OhneFunktion abzug = new OhneFunktion(6, new Rectangle(400, 210, 120, 20), "Abzug");
      // The flag makes Summe subtract Abzug. For example, Lohn 60000 + Nebenerwerb 5000 with Abzug
      // 3000 gives 62000.
      FeldParameter negativ = new FeldParameter();
      negativ.setProperty(ZahlFeldKlasse.GEWICHTE_FELD_NEGATIV, true);
      abzug.setProperties(negativ);
      Summe summe = new Summe(7, new Rectangle(400, 240, 120, 20), "Steuerbares Einkommen");
      summe.addFeld(lohn);
      summe.addFeld(nebenerwerb);
      summe.addFeld(abzug);
      OhneFunktion steuersatz = new OhneFunktion(8, new Rectangle(400, 280, 60, 20), "Steuersatz in %");
      // Steuer is the sum times the rate in percent, so 62000 at 8 gives 4960.
      Prozent steuer = new Prozent(9, new Rectangle(400, 310, 120, 20), "Steuer");
      steuer.addFeld(summe);
      steuer.setFaktorFeld(steuersatz);

      // Der Name des Ehepartners kann erst eingegeben werden, wenn "verheiratet" angekreuzt ist
      CheckboxFeld verheiratet = new CheckboxFeld(10, new Rectangle(100, 370, 20, 20), "verheiratet");
      StringFeld ehepartner = new StringFeld(11, new Rectangle(150, 370, 300, 20), "Name Ehepartner");
      // The partner field starts locked. The checkbox switches it only when its own state actually
      // changes.
      ehepartner.setEditierbar(false);
      verheiratet.addEnableChangeFeld(ehepartner);

      // All three buttons share group number 1, so choosing one clears whichever was chosen
      // before.
      RadiobuttonFeld monatlich = new RadiobuttonFeld(12, 1, new Rectangle(100, 420, 20, 20), "monatlich");
      RadiobuttonFeld quartal = new RadiobuttonFeld(13, 1, new Rectangle(200, 420, 20, 20), "vierteljaehrlich");
      RadiobuttonFeld jaehrlich = new RadiobuttonFeld(14, 1, new Rectangle(300, 420, 20, 20), "jaehrlich");

      // Seite 2: Uebertraege von Seite 1 und Unterschrift
      StringFeldUebertrag nameUebertrag = new StringFeldUebertrag(20, new Rectangle(100, 60, 300, 20), "Name");
      nameUebertrag.addFeld(name);
      // The page-2 values come only through these links and are never typed, so neither transfer
      // field appears in the tab chain below.
      Uebertrag summeUebertrag = new Uebertrag(21, new Rectangle(400, 100, 120, 20), "Steuerbares Einkommen von Seite 1");
      summeUebertrag.addFeld(summe);
      DatumFeld unterschrift = new DatumFeld(22, new Rectangle(100, 780, 100, 20));
      unterschrift.setBezeichnung("Datum der Unterschrift");

      // Tabulator-Reihenfolge der eingebbaren Felder
      name.setNextTabPos(4);
      // Each call names the number of the field that comes next. Fields 2, 3, 7 and 9 stay out of
      // the chain, and jaehrlich, the last one in it, sets no successor.
      lohn.setNextTabPos(5);
      nebenerwerb.setNextTabPos(6);
      abzug.setNextTabPos(8);
      steuersatz.setNextTabPos(10);
      verheiratet.setNextTabPos(11);
      ehepartner.setNextTabPos(12);
      monatlich.setNextTabPos(13);
      quartal.setNextTabPos(14);

      seite1.addField(name);
      seite1.addField(datum);
      seite1.addField(jahr);
      seite1.addField(lohn);
      seite1.addField(nebenerwerb);
      seite1.addField(abzug);
      seite1.addField(summe);
      seite1.addField(steuersatz);
      seite1.addField(steuer);
      seite1.addField(verheiratet);
      seite1.addField(ehepartner);
      seite1.addField(monatlich);
      seite1.addField(quartal);
      seite1.addField(jaehrlich);
      seite2.addField(nameUebertrag);
      seite2.addField(summeUebertrag);
      seite2.addField(unterschrift);
      // The pages are added in this order, so the page counter shows seite1 as "Seite 1/2".
      formular.addFormularPage(seite1);
      formular.addFormularPage(seite2);
      // setFormular comes last, once every field and page is in place. The test subclass overrides
      // it to keep hold of the form.
      setFormular(formular);
   }

   /**
    * Zeigt das Formular ohne Browser in einem eigenen Fenster; die Bilder werden relativ zum
    * Arbeitsverzeichnis gelesen (siehe README).
    */
   public static void main(String[] args) {
      // The Frame is never shown. It owns the form's window, which initView opens as the frame's
      // first owned window.
      final Frame frame = new Frame();
      BeispielFormular formular = new BeispielFormular();
      formular.init();
      formular.initView(frame);
      // Das Programm endet, wenn das Fenster des Formulars geschlossen ist
      frame.getOwnedWindows()[0].addWindowListener(new WindowAdapter() {
         // windowClosed fires only once the window is disposed. Exiting explicitly is needed
         // because the undisposed owner Frame would keep AWT running.
         public void windowClosed(WindowEvent e) {
            System.exit(0);
         }
      });
   }
}
