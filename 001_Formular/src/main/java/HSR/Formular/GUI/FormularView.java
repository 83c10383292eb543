package HSR.Formular.GUI;

import HSR.Formular.PD.Formular;
import HSR.Formular.PD.FormularPage;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JTextField;

/**
 * Diese Klasse ist die Hauptklasse des FormularView.
 * Sie erzeugt als swing-Komponente die View des Formulars.
 * Die einzelnen Seiten werden als
 * JPanels (siehe FormularPageView) angezeigt.
 * Das Formular kann gedruckt und gespeichert werden.<br/>
 * der Anwender kann durch ein Druskknopfleiste das Formular druchnavigieren.
 * 
 */
public class FormularView extends javax.swing.JPanel implements Observer {
   //Für die View benötigten swing Komponenten
   private javax.swing.JButton saveB = new javax.swing.JButton();
   private javax.swing.JButton saveAsB = new javax.swing.JButton();
   private javax.swing.JButton printB = new javax.swing.JButton();
   private javax.swing.JButton firstB = new javax.swing.JButton();
   private javax.swing.JButton prevB = new javax.swing.JButton();
   private javax.swing.JButton nextB = new javax.swing.JButton();
   private javax.swing.JButton lastB = new javax.swing.JButton();
   private javax.swing.JScrollPane formularViewScroll
      = new javax.swing.JScrollPane();
   private javax.swing.JTextField pageF = new javax.swing.JTextField();
   private Formular formular;
   /**
    * Einträge dieses ArrayLists sind die alle Seiten des Formulares als
    * View-Element (FormularPageView).
    * Die einzelnen Seiten werden im ScrollPanel der View angezeigt
    * und über die Navigationsknöpfe ausgewählt.
    * @see FormularPageView
    */
   private ArrayList pageViewList = new java.util.ArrayList();
   private java.awt.Dimension dimension;
   /** Dateipfad
    */
   private String path;
   /**
    * Kept so the save dialog created in onSaveAs stays reachable.
    */
   private SaveDialog dialog;

   /**
    * Konstruktor
    * erzeugt eine View auf das übergebene Formular (Model) und setzt einige Parameter dafür.
    * @param f Formular welches der View zugrunde liegt
    * @param dim Dimension des hauptpanels (nicht des einzelnen PageViews)
    * @param images Array der Bilder für die Navigationsknöpfe
    * @param p String des Dateipfades
    */
   public FormularView(Formular f, java.awt.Dimension dim,
         java.awt.Image[] images, String p) {
      formular = f;
      dimension = dim;
      path = p;

      try {
         //View der View wird hier generiert
         jbInit(images);
      } catch (Exception e) {
         e.printStackTrace();
      }

      formular.addObserver(this);
   }

   /**
    * Actionmethode des Speichern unter...-Buttons
    * Die Speichern unter...-Dialogbox wird erzeugt und sichtbar geschaltet
    */
   public void onSaveAs() {
      dialog = new SaveDialog(this);
      dialog.setVisible(true);
   }

   /**
    * Actionmethode des Speichern-Buttons. Das Formular,
    * auf welches dieses Fenster verweisst, wird gespeichert. Wenn das
    * Formular noch keinen Dateinamen besitzt wird <code>onSaveAs()</code> aufgerufen,
    *
    */
   public void onSave() {
      // A non-empty file name saves in place; an empty one opens the Save As dialog.
      if (formular.getFileName().length() != 0) {
         formular.save(formular.getFileName(), false);
      } else {
         onSaveAs();
      }
   }

   /**
    * Diese Methode speichert das Formular mit dem übergebenen Dateinamen <code>filename</code>.
    * Wird von der SaveDialog Klasse zum speichern des Formulares unter einem bestimmten Namen
    * gebraucht.
    * @see SaveDialog
    */
   public void save(String filename) {
      // The name from the dialog is joined to the form path with "/".
      formular.save(path + "/" + filename, false);
   }

   /**
    * Diese Methode druckt das Formular. Sie wird
    * vom Actionlistener der Drucksknopfleiste aufgerufen.
    */
   public void onPrint() {
      formular.print();
   }

   /**
    * Diese Methode setzt die Seitenanzeige auf die nächste Seite vorwärts
    * @see Formular
    */
   public void onNextPage() {
      formular.changePage(Formular.NEXT_PAGE);
   }

   /**
    * Diese Methode setzt die Seitenanzeige auf die nächste Seite rückwärts
    * @see Formular
    */
   public void onPrevPage() {
      formular.changePage(Formular.PREV_PAGE);
   }

   /**
    * Diese Methode setzt die Seitenanzeige auf die erste Seite
    * @see Formular
    */
   public void onFirstPage() {
      formular.changePage(Formular.FIRST_PAGE);
   }

   /**
    * Diese Methode setzt die Seitenanzeige auf die letzte Seite
    * @see Formular
    */
   public void onLastPage() {
      formular.changePage(Formular.LAST_PAGE);
   }

   /**
    * Wenn sich das Model ändert wird ein Update vom Model erwartet. Dann wird
    * die Seite welche gerade angezeigt wird geändert.
    */
   public void update(Observable model, Object arg) {
      // Ignores page numbers outside the list, such as before makeViews has run.
      if (formular.getPageNumberShown()<pageViewList.size()) {
         FormularPageView view
            = (FormularPageView) pageViewList.get(formular.getPageNumberShown());
         view.revalidate();
         // Scrolls to the top before showing the new page, so each page opens at its upper left
         // corner.
         formularViewScroll.getViewport().setViewPosition(new Point(0, 0));
         formularViewScroll.getViewport().setView(view);
         // Page text is 1-based, e.g. shown page 0 of 3 reads "Seite 1/3".
         pageF.setText(
            "Seite " + (formular.getPageNumberShown() + 1) + "/" + pageViewList.size());
      }
   }

   // Generiert Fensterstruktur für jede Seite und Eintrag in Liste
   /**
    * Zu initialisierung aller Verknüpfungen nötig
    */
   public void makeViews() {
      // Walks the pages via the form's own cursor, so getFirstPage resets it; it must run after
      // the pages have built their views.
      for (FormularPage page = formular.getFirstPage(); page != null;
            page = formular.getNextPage()) {
         FormularPageView pageView = page.getFormularPageView();
         // Fügt Seite-Panel in Liste ein
         pageViewList.add(pageView);
      }
      if (formular.getPageNumberShown()<pageViewList.size())
         formularViewScroll.getViewport().setView(
            (FormularPageView) pageViewList.get(formular.getPageNumberShown()));
      pageF.setText(
         "Seite " + (formular.getPageNumberShown() + 1) + "/" + pageViewList.size());
   }

   /**
    * Holt den Pfad zum Formular
    */
   public String getPfad() {
      return path;
   }

   /**
    * Diese Methode erzeugt das swing-Layout für diese View.
    * Alle benötigten Druckknöpfe werden mit ActionListeners versehen
    */
   private void jbInit(Image[] images) {
      // The bottom 35 pixels are reserved for the 27-pixel button row; the scroll area fills the
      // rest.
      Rectangle scrollRect = new Rectangle(0, 0, dimension.width, dimension.height - 35);
      // The three text buttons sit right-aligned, each 150 wide with a 1-pixel gap: from
      // width-452, width-301 and width-150.
      Rectangle saveRect = new Rectangle(dimension.width - 452, dimension.height - 27, 150, 27);
      Rectangle saveAsRect = new Rectangle(dimension.width - 301, dimension.height - 27, 150, 27);
      Rectangle printRect = new Rectangle(dimension.width - 150, dimension.height - 27, 150, 27);
      Rectangle firstRect = new Rectangle(0, dimension.height - 27, 27, 27);
      Rectangle prevRect = new Rectangle(28, dimension.height - 27, 27, 27);
      // Navigation: first at 0 and previous at 28, page field from 59 to 149, then next at 154 and
      // last at 182.
      Rectangle nextRect = new Rectangle(154, dimension.height - 27, 27, 27);
      Rectangle lastRect = new Rectangle(182, dimension.height - 27, 27, 27);
      Rectangle pageRect = new Rectangle(59, dimension.height - 27, 90, 27);

      this.setLayout(null);

      formularViewScroll.setBounds(scrollRect);

      saveB.setText("Speichern");
      saveB.setBounds(saveRect);
      saveB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onSave();
         }
      });

      saveAsB.setText("Speichern unter...");
      saveAsB.setBounds(saveAsRect);
      saveAsB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onSaveAs();
         }
      });
      printB.setText("Drucken");
      printB.setBounds(printRect);
      printB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onPrint();
         }
      });
      firstB.setBounds(firstRect);
      // images must hold at least four entries in the order first, previous, next, last.
      firstB.setIcon(new ImageIcon(images[0]));
      firstB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onFirstPage();
         }
      });
      prevB.setBounds(prevRect);
      prevB.setIcon(new ImageIcon(images[1]));
      prevB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onPrevPage();
         }
      });
      nextB.setBounds(nextRect);
      nextB.setIcon(new ImageIcon(images[2]));
      nextB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onNextPage();
         }
      });
      lastB.setBounds(lastRect);
      lastB.setIcon(new ImageIcon(images[3]));
      lastB.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onLastPage();
         }
      });
      pageF.setHorizontalAlignment(JTextField.CENTER);
      pageF.setEditable(false);
      pageF.setBounds(pageRect);

      this.setBackground(java.awt.Color.white);
      // Fixed size equal to the given dimension, since the children are placed absolutely with a
      // null layout.
      this.setMaximumSize(dimension);
      this.setMinimumSize(dimension);
      this.setPreferredSize(dimension);
      this.add(formularViewScroll, null);
      this.add(saveB, null);
      this.add(saveAsB, null);
      this.add(printB, null);
      this.add(firstB, null);
      this.add(prevB, null);
      this.add(lastB, null);
      this.add(nextB, null);
      this.add(pageF, null);
   }

}
