package HSR.Formular.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Verarbeitet alle Aktionsereignisse welche sich auf das Textfeld beziehen.
 */
class TextFieldActionListener implements ActionListener {
  private final TextFeldView owner;

  TextFieldActionListener(TextFeldView owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    // Pressing Enter commits the text to the model.
    owner.onEdit();
  }
}
