package HSR.Formular.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Verarbeitet alle Aktionsereignisse welche sich auf den Radiobutton beziehen.
 */
class RadioButtonActionListener implements ActionListener {
  private final RadioButtonFeldView owner;

  RadioButtonActionListener(RadioButtonFeldView owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    // Clicking the button commits its selection to the model immediately.
    owner.onEdit();
  }
}
