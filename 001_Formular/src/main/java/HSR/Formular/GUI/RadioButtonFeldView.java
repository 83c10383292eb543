package HSR.Formular.GUI;

import HSR.Formular.PD.Felder.AbstrakteFelder.AbstractRadiobuttonKlasse;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JRadioButton;

/**
 * Diese Klasse ist die View für das AbstractRadiobuttonKlasse-Model.
 * Es wird ein JRadioButton erzeugt und verwaltet.
 */

public class RadioButtonFeldView extends JRadioButton implements Observer {

  private AbstractRadiobuttonKlasse model;
  FormularPageView view;
  boolean isMouseOverField = false;

  /**
   * Hier wird der Konstruktor definiert. Innerhalb des Konstuktors wird
   * die <CODE>RadioButtonFeldView</CODE>-Klasse als Observer für das AbstractRadiobuttonKlasse-Object
   * <CODE>obj</CODE> registriert und es werden alle Listener für diesen Button erstellt.
   * @param v Speichert das FormularPageView-Objekt in dem dieser RadioButton gespeichert ist.
   * @param obj AbstractRadiobuttonKlasse-Object
   */
  public RadioButtonFeldView(FormularPageView v, AbstractRadiobuttonKlasse obj) {
    view = v;
    model = obj;
    Rectangle rect = model.getPosition();

    // The model position is shifted by OFFSET on both axes, the same offset TextFeldView uses, so
    // both field kinds line up on the page.
    setBounds(rect.x + FormularPageView.OFFSET, rect.y + FormularPageView.OFFSET, rect.width, rect.height);
    setEnabled(model.getEditierbar());
    // Initial state comes from the model; later changes arrive through update.
    setSelected(model.getFeldValue());
    setToolTipText(model.getTooltip());

    addMouseListener(new RadioButtonMouseListener(this));
    addFocusListener(new RadioButtonFocusListener(this));
    addActionListener(new RadioButtonActionListener(this));

    // Registered last, so an update cannot reach a half-initialised view.
    model.addObserver(this);

  }

  /**
   * Zeichnet den Fokus-Hintergrund und, falls ausgewählt, das Kreuz dieses RadioButtons.
   */
  protected void paintComponent(Graphics graphic) {
    Rectangle rect = getBounds();
    Graphics2D g2 = (Graphics2D)graphic;
    // The yellow focus background is drawn only for an enabled button; a disabled one never shows
    // focus.
    if (hasFocus() && isEnabled()) { //evtl. isEditable testen...
      graphic.setColor(java.awt.Color.yellow);
      g2.fill3DRect(0, 0, rect.width, rect.height, true);
    }

    // A selected button is drawn as the page's cross image stretched over the whole bounds;
    // super.paintComponent is never called, so the standard radio indicator never appears.
    if (isSelected())
      g2.drawImage(view.getCross(), 0, 0, rect.width, rect.height, this);
  }

  /**
   * Zeichnet einen Rahmen um diesen RadioButton,
   * solange sich die Maus innerhalb des RadioButtons befindet.
   */
  public void paintBorder(Graphics graphic) {
    Rectangle rect = getBounds();
    Graphics2D g2 = (Graphics2D)graphic;

    // The blue hover frame is 2 pixels wide and inset by 1, so it stays inside the component
    // bounds.
    if (isMouseOverField && isEnabled()) {
      g2.setColor(java.awt.Color.blue);
      g2.setStroke(new BasicStroke(2f));
      g2.draw(new Rectangle(1, 1, rect.width - 2, rect.height - 2));
    }

  }

  /**
   * Wird aufgerufen wenn sich das Model verändert hat.
   */
  public void update(Observable model, Object arg) {
    // Both the selection and the editable state are reread from the stored model, not from the
    // Observable argument.
    setSelected(this.model.getFeldValue());
    setEnabled(this.model.getEditierbar());
  }

  /**
   * Holt den Wert des Radiobuttons und gibt ihn an das RadiobuttonFeldModel zur Speicherung weiter.
   */
  public void onEdit() {
    // Writes the current selection back into the model, which may notify observers and call update
    // on this view again.
    model.setFeldValue(isSelected());
    // The whole page is repainted, not just this button, because the painting depends on the
    // page's images.
    view.repaint();
  }

  /**
   * Liefert die Feldnummer dieses Radiobuttons.
   */
  public int getFeldNummer() {
    return model.getFeldNummer();
  }
}
