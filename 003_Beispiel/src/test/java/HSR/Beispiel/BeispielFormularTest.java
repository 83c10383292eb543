/*
 * Starts the example form the way a browser would, with a temporary code base whose folder name
 * contains a space, the page images copied in, and the Width and Height parameters of the 1024
 * page. Each call of starte makes a new applet, and writing load.ini beforehand decides which
 * saved file that applet loads. The tests page through the form, reload saved data, check what
 * stop leaves behind, save through the dialog and the Speichern button, save from the standalone
 * window, and print a page to an image to look for ink.
 */
package HSR.Beispiel;

import static org.junit.jupiter.api.Assertions.*;

import HSR.Formular.GUI.FormularView;
import HSR.Formular.GUI.SaveDialog;
import HSR.Formular.PD.Formular;
import HSR.Formular.PD.FormularPrinter;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Das Beispielformular als Applet, wie der Browser es startet: mit einer Codebase, die die Bilder
 * enthaelt, und den Parametern Width und Height der Seite kszh1024.html.
 */
class BeispielFormularTest {

   /** Merkt sich das Formular, das init() dem Applet uebergibt. */
   static class TestFormular extends BeispielFormular {
      Formular formular;

      /**
       * Keeps the form for the assertions, then passes it on so the applet still sets itself up as
       * usual.
       */
      public void setFormular(Formular f) {
         formular = f;
         super.setFormular(f);
      }
   }

   @TempDir
   File codebase;

   @BeforeEach
   void bilderInDieCodebase() throws Exception {
      // Ein Leerzeichen im Pfad steht in der URL der Codebase als %20
      codebase = new File(codebase, "KSZH Formulare");
      // Copies the page pictures and the icons in Bilder (the cross and the four navigation
      // arrows) from the test classpath into the code base, where the applet asks for them.
      new File(codebase, "Bilder").mkdirs();
      for (String bild : new String[] {"seite1.gif", "seite2.gif", "Bilder/kreuz.gif", "Bilder/first.gif",
            "Bilder/prev.gif", "Bilder/next.gif", "Bilder/last.gif"}) {
         try (InputStream in = getClass().getResourceAsStream("/" + bild)) {
            Files.copy(in, new File(codebase, bild).toPath());
         }
      }
   }

   private TestFormular starte() throws Exception {
      URL url = codebase.toURI().toURL();
      // The proxy context serves getImage through the AWT Toolkit, so images come from the
      // temporary code base. Every other method, showDocument included, answers null.
      AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class[] {AppletContext.class}, (proxy, methode, args) ->
            methode.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL) args[0]) : null);
      TestFormular applet = new TestFormular();
      applet.setStub(new AppletStub() {
         public boolean isActive() { return true; }
         public URL getDocumentBase() { return url; }
         public URL getCodeBase() { return url; }
         // 1000 and 680 are the Width and Height the page kszh1024.html passes. Any other
         // parameter is absent.
         public String getParameter(String name) { return name.equals("Width") ? "1000" : name.equals("Height") ? "680" : null; }
         public AppletContext getAppletContext() { return context; }
         public void appletResize(int width, int height) { }
      });
      // init and then start is the order a browser uses. A load.ini written before this call has
      // its file loaded once the applet is running.
      applet.init();
      applet.start();
      return applet;
   }

   private TestFormular starteMit(String datei) throws Exception {
      // load.ini sits in the code base and names the .kszh file to load. Since starte always
      // builds a fresh applet, the result depends only on this file.
      Files.writeString(new File(codebase, "load.ini").toPath(), datei);
      return starte();
   }

   private static FormularView view(TestFormular applet) {
      // The form's view is taken as the first component of the content pane, so the lookup breaks
      // if that layout changes.
      return (FormularView) applet.getContentPane().getComponent(0);
   }

   /**
    * Searches depth-first for a text field whose text starts with the given text, or a button
    * whose label equals it. The first match in component order wins, and null means no match.
    */
   private static Component suche(Container c, String text) {
      for (Component k : c.getComponents()) {
         if (k instanceof JTextField && ((JTextField) k).getText().startsWith(text)
               || k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
            return k;
         Component gefunden = k instanceof Container ? suche((Container) k, text) : null;
         if (gefunden != null)
            return gefunden;
      }
      return null;
   }

   private static String seite(TestFormular applet) {
      // The page counter is the text field that starts with "Seite", for example "Seite 1/2".
      return ((JTextField) suche(view(applet), "Seite")).getText();
   }

   @Test
   void startZeigtBeideSeiten() throws Exception {
      TestFormular applet = starte();
      assertEquals("Seite 1/2", seite(applet));
      assertNotNull(applet.formular.getPage(0).getFormularPageView());
      // Page 2 must already have its image even though it has not been shown yet.
      assertNotNull(applet.formular.getPage(1).getFormularPageView().getImage());
   }

   @Test
   void knoepfeBlaettern() throws Exception {
      TestFormular applet = starte();
      view(applet).onNextPage();
      assertEquals("Seite 2/2", seite(applet));
      view(applet).onPrevPage();
      assertEquals("Seite 1/2", seite(applet));
      view(applet).onLastPage();
      assertEquals("Seite 2/2", seite(applet));
      view(applet).onFirstPage();
      assertEquals("Seite 1/2", seite(applet));
   }

   @Test
   void startLaedtDieDateiAusLoadIni() throws Exception {
      TestFormular applet = starte();
      // Field 1 is the name and field 4 is Lohn. After reloading, their transfers on page 2
      // (fields 20 and 21) must show them: Lohn 1000 with nothing else gives a sum of 1000, shown
      // as "1,000.00".
      applet.formular.getField(1).setFeldValue("Muster");
      applet.formular.getField(4).setFeldValue("1000");
      // The file is saved in the code base, the folder in which the name from load.ini is looked
      // up.
      applet.formular.save(new File(codebase, "alt.kszh").getPath(), false);

      TestFormular neu = starteMit("alt.kszh");
      assertEquals("Muster", neu.formular.getField(20).toString());
      assertEquals("1,000.00", neu.formular.getField(21).toString());
   }

   @Test
   void stopSchreibtLoadIniUndLetzteVersion() throws Exception {
      TestFormular applet = starte();
      applet.formular.getField(1).setFeldValue("Muster");
      // stop saves the current input as letzte_Version.kszh in the code base and points load.ini
      // at it, so the next start returns with the same data.
      applet.stop();
      assertEquals("letzte_Version.kszh", Files.readString(new File(codebase, "load.ini").toPath()));
      assertTrue(new File(codebase, "letzte_Version.kszh").isFile());
      assertEquals("Muster", starte().formular.getField(1).toString());
   }

   @Test
   void speichernUnterUndSpeichern() throws Exception {
      TestFormular applet = starte();
      applet.formular.getField(1).setFeldValue("Muster");
      // The save dialog is driven directly. Its name field starts with "unbenannt" and is replaced
      // by "meins"; OK saves meins.kszh, and a new applet started with that name loads it.
      SaveDialog dialog = new SaveDialog(view(applet));
      ((JTextField) suche(dialog.getContentPane(), "unbenannt")).setText("meins");
      ((AbstractButton) suche(dialog.getContentPane(), "OK")).doClick();
      assertEquals("Muster", starteMit("meins.kszh").formular.getField(1).toString());

      // After Save As, the Speichern button writes to the same file name again, so a fresh start
      // shows "Neu".
      applet.formular.getField(1).setFeldValue("Neu");
      ((AbstractButton) suche(view(applet), "Speichern")).doClick();
      assertEquals("Neu", starteMit("meins.kszh").formular.getField(1).toString());
   }

   @Test
   void initViewSpeichertImArbeitsverzeichnis() throws Exception {
      // Runs as main does, without a browser, so the save dialog writes relative to the working
      // directory. probe.kszh is deleted before and after the test, so a leftover file cannot make
      // it pass.
      Frame frame = new Frame();
      BeispielFormular formular = new BeispielFormular();
      formular.init();
      formular.initView(frame);
      File datei = new File("probe.kszh");
      datei.delete();
      try {
         // The form's window is the frame's first owned window, a JDialog whose content pane holds
         // the FormularView.
         JDialog fenster = (JDialog) frame.getOwnedWindows()[0];
         SaveDialog dialog = new SaveDialog((FormularView) fenster.getContentPane().getComponent(0));
         ((JTextField) suche(dialog.getContentPane(), "unbenannt")).setText("probe");
         ((AbstractButton) suche(dialog.getContentPane(), "OK")).doClick();
         assertTrue(datei.isFile());
      } finally {
         datei.delete();
         // Disposing the frame also disposes the form window it owns.
         frame.dispose();
      }
   }

   @Test
   void druckenZeichnetWertUndKreuz() throws Exception {
      TestFormular applet = starte();
      applet.formular.getField(1).setFeldValue("Muster");
      applet.formular.getField(10).setFeldValue("true");
      PageFormat format = new PageFormat();
      Paper papier = new Paper();
      // The printable area covers the whole 600×850 sheet from the origin, so the test can look
      // for ink at each field's own rectangle.
      papier.setImageableArea(0, 0, 600, 850);
      format.setPaper(papier);
      BufferedImage blatt = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = blatt.createGraphics();
      // Ein Drucker beginnt mit schwarzer Schrift
      g.setColor(Color.black);
      FormularPrinter printer = new FormularPrinter(applet.formular, 2);

      assertEquals(Printable.PAGE_EXISTS, printer.print(g, format, 0));
      // The name text and the ticked checkbox must leave dark pixels inside their boxes. Field 11
      // was left empty, so its box must show none.
      assertTrue(dunkel(blatt, applet.formular.getField(1).getPosition()));
      assertTrue(dunkel(blatt, applet.formular.getField(10).getPosition()));
      assertFalse(dunkel(blatt, applet.formular.getField(11).getPosition()));
      // The form has two pages, indices 0 and 1, so index 2 must report NO_SUCH_PAGE.
      assertEquals(Printable.NO_SUCH_PAGE, printer.print(blatt.createGraphics(), format, 2));
   }

   private static boolean dunkel(BufferedImage bild, Rectangle r) {
      // Returns true as soon as any pixel in the rectangle has a blue component below 128. Only
      // the lowest byte of the RGB value is tested.
      for (int x = r.x; x < r.x + r.width; x++)
         for (int y = r.y; y < r.y + r.height; y++)
            if ((bild.getRGB(x, y) & 0xff) < 128) return true;
      return false;
   }
}
