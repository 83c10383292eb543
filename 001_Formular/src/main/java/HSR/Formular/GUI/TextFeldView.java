package HSR.Formular.GUI;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractFeldKlasse;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Diese Klasse ist die View für das FeldModel. Es wird ein Textfeld
 * erzeugt und verwaltet.
 */

public class TextFeldView extends JTextField implements Observer {

  /**
   * Pixel shift between the model position and the component bounds; paintComponent subtracts it
   * again to find the matching background area.
   */
  final int OFFSET = 5;

  private AbstractFeldKlasse model;
  FormularPageView view;
  boolean isMouseOverField = false;

  /**
   * Konstruktor
   */
  public TextFeldView(FormularPageView v, AbstractFeldKlasse m) {
    view = v;
    model = m;
    Rectangle rect = model.getPosition();

    // Must run before setText below so that the initial value is shown.
    model.updateInitValue();

    setBounds(rect.x + OFFSET, rect.y + OFFSET, rect.width, rect.height);
    setEditable(model.getEditierbar());
    setHorizontalAlignment(model.getAlignment());
    setText(model.toString());
    setToolTipText(model.getTooltip());

    addMouseListener(new TextFieldMouseListener(this));
    addFocusListener(new TextFieldFocusListener(this));
    addActionListener(new TextFieldActionListener(this));

    model.addObserver(this);
  }

  /**
   * Zeichnet den textualle Inhalt dieses Feldes in eine View.
   * Die Schrift wird verkleinert, bis der Text in das Feld passt.
   */
   public void paintComponent(Graphics graphic){

     Rectangle rect = getBounds();
     Graphics2D g2 = (Graphics2D)graphic;

     Font font = getFont();

     if (hasFocus() && isEditable()) {
       setBackground(java.awt.Color.yellow);
     } else {
       // A fully transparent background lets the page image drawn next show through the field.
       setBackground(new Color(255, 255, 255, 0));
       // Copies exactly the page image region under this field, so the field appears to be printed
       // on the form.
       g2.drawImage(view.getImage(), 0, 0, rect.width, rect.height, rect.x - OFFSET, rect.y - OFFSET, rect.x - OFFSET + rect.width, rect.y - OFFSET + rect.height, this);
     }

    // The font grows by only 1 point per paint, up to size 9; the loop below may shrink it again.
    if (font.getSize() < 9) {
      setFont(new Font(font.getName(), font.getStyle(), font.getSize() + 1));
    }

     FontMetrics fm = getFontMetrics(getFont());
     Rectangle2D rectString = fm.getStringBounds(getText(), g2);

     // The font is reduced one point at a time until the text fits with 2 pixels of vertical and 4
     // pixels of horizontal margin.
     while(rectString.getHeight() > rect.height - 2
           || rectString.getWidth() > rect.width - 4) {
       font = getFont();
       setFont(new Font(font.getName(), font.getStyle(), font.getSize() - 1));
       fm = getFontMetrics(getFont());
       rectString = fm.getStringBounds(getText(), g2);
     }

       // Called last so the text is drawn with the font chosen above.
       super.paintComponent(graphic);

   }

  /**
   * Zeichnet einen Rahmen um dieses TextFeld,
   * solange sich die Maus innerhalb des TextFeldes befindet.
   */
   public void paintBorder(Graphics graphic) {
    Rectangle rect = getBounds();
    Graphics2D g2 = (Graphics2D)graphic;
    if (isMouseOverField && isEditable()) {
      g2.setColor(Color.blue);
      g2.setStroke(new BasicStroke(2f));
      g2.draw(new Rectangle(1, 1, rect.width - 2, rect.height - 2));
    }
   }

  /**
   * Wird aufgerufen wenn sich das Model verändert hat
   */
  public void update(Observable model, Object arg) {
    // Reloads the text and editable state from the stored model.
    setText(this.model.toString());
    setEditable(this.model.getEditierbar());
  }

  /**
   * Holt den Wert des Editfeldes und gibt ihn an das FeldModel zur Speicherung weiter.
   */
  public void onEdit() {
    try {
      model.setFeldValue(getText());
    } catch (Exception e) {
      setText("");
      JOptionPane.showMessageDialog(
        null, e.getMessage(),"Fehler!", JOptionPane.ERROR_MESSAGE);
    }
    view.repaint();
  }

  /**
   * Liefert die Feldnummer dieses Feldes.
   */
  public int getFeldNummer() {
    return model.getFeldNummer();
  }

}//Class TextFeldView
