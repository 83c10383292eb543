package HSR.Formular.GUI;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filtert alle Dateien aus, welche nicht auf <code>".kszh"</code> enden
 */
public class FormularFileFilter implements FilenameFilter {

   /**
    * Filtermethode
    * Der Filter lässt nur Dateien, welche auf <code>".kszh"</code> enden,
    * durch. Alle anderen werden ausgefiltert.
    * @param file eine Datei
    * @param name der Name der Datei
    * @return Datei wird durchgelassen (<code>true</code>) oder ausgefiltert (<code>false</code>)
    */
   public boolean accept(File file, String name) {
      // Only the suffix decides; directories and all other files are rejected, and the comparison
      // is case sensitive.
      if (name.endsWith(".kszh")) {
         return true;
      } else if (file.isDirectory()) {
         return false;
      }

      return false;
   }

}
