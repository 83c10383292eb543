/*
 * Drives the loader applet the way a browser would. A stub points its code base at a temporary
 * folder with one form folder, Beispiel, that holds a saved file and an old load.ini, and a proxy
 * context records the URL the loader asks to show. After init the tests read the tree, select
 * entries and press b1, then check what load.ini holds and which page was shown.
 */
package HSR.LoaderApplet;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Der Loader, wie der Browser ihn startet: er listet die Formular-Ordner neben sich, schreibt
 * load.ini und laesst die Seite des Formulars zeigen.
 */
class FormularLoaderTest {

  @TempDir
  File codebase;

  File ordner;
  File ini;
  FormularLoader loader = new FormularLoader();
  URL gezeigt;

  @BeforeEach
  void starte() throws Exception
  {
    // Ein Leerzeichen im Pfad steht in der URL der Codebase als %20
    codebase = new File(codebase, "KSZH Formulare");
    ordner = new File(codebase, "Beispiel");
    ordner.mkdirs();
    new File(ordner, "meins.kszh").createNewFile();
    ini = new File(ordner, "load.ini");
    // This load.ini holds an old entry. init is expected to delete it, as the first test checks.
    Files.writeString(ini.toPath(), "alt.kszh");

    URL url = codebase.toURI().toURL();
    // The dynamic proxy handles only showDocument and remembers the URL it is given; every other
    // context method returns null.
    AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] {AppletContext.class}, (proxy, methode, args) -> {
        if (methode.getName().equals("showDocument")) gezeigt = (URL) args[0];
        return null;
      });
    // The stub gives the temporary folder as both document base and code base, and the loader
    // lists the form folders found there.
    loader.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return url; }
      public URL getCodeBase() { return url; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return context; }
      public void appletResize(int width, int height) { }
    });
    // init must come after setStub, because the applet reaches its code base through the stub.
    loader.init();
  }

  private void waehle(int eintrag)
  {
    // The tree is found as the first component of the first panel in the content pane. This lookup
    // breaks if the loader's layout changes.
    JTree tree = (JTree) ((JPanel) loader.getContentPane().getComponent(0)).getComponent(0);
    DefaultMutableTreeNode formular = (DefaultMutableTreeNode) loader.treeRoot.getChildAt(0);
    // Entry 0 under the form folder is the empty form, and the later entries are saved files.
    // Clicking b1 loads the selected entry.
    tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) formular.getChildAt(eintrag)).getPath()));
    loader.b1.doClick();
  }

  @Test
  void initListetOrdnerUndLoeschtLoadIni()
  {
    assertFalse(ini.exists());
    DefaultMutableTreeNode formular = (DefaultMutableTreeNode) loader.treeRoot.getChildAt(0);
    assertEquals("Beispiel", formular.toString());
    // The tree lists the empty form first, then each .kszh file without its extension.
    assertEquals("leeres Formular", formular.getChildAt(0).toString());
    assertEquals("meins", formular.getChildAt(1).toString());
  }

  @Test
  void ladenSchreibtLoadIniUndZeigtDieSeite() throws Exception
  {
    // The loader is expected to choose its page by screen width: kszh1024.html from 1024 pixels
    // up, otherwise kszh800.html.
    String seite = Toolkit.getDefaultToolkit().getScreenSize().width >= 1024 ? "kszh1024.html" : "kszh800.html";
    waehle(1);
    assertEquals("meins.kszh", Files.readString(ini.toPath()).trim());
    // The shown URL must lead into the form's own folder. Converting it back through toURI checks
    // that the space in "KSZH Formulare" survives the round trip through the URL.
    assertEquals(new File(ordner, seite).getAbsoluteFile(), new File(gezeigt.toURI()));

    gezeigt = null;
    waehle(0);
    // Choosing the empty form removes load.ini instead of writing it, and a page is still shown.
    assertFalse(ini.exists());
    assertNotNull(gezeigt);
  }
}
