/*
 * Stand-in for the browser's Java plug-in, the host that ran this project's applets. JDK 17 has
 * no applet host any more, so this file does the host's part and no more: it reads the page's
 * first <applet> tag, loads the applet class from the archive jars, gives the applet its stub and
 * context, and calls init, start, stop and destroy. Like the browser, it ends the JVM once its
 * last window has closed, even while a hidden dialog would keep AWT alive.
 *
 * Start: java stubs/AppletViewer.java PAGE.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"removal", "deprecation"})
public class AppletViewer implements AppletStub, AppletContext {
   private static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>",
      Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
   private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
   private static final Pattern ATTRIBUT = Pattern.compile(
      "([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

   private final URL page;
   private URL codeBase;
   private final Map<String, String> attribute;
   private final Map<String, String> parameter = new HashMap<>();
   private final Frame frame;
   private Applet applet;
   private boolean active;
   private static int offen;

   public static void main(String[] args) throws Exception {
      new AppletViewer(new File(args[0]).toURI().toURL());
   }

   AppletViewer(URL page) throws Exception {
      this.page = page;
      String html;
      try (InputStream in = page.openStream()) {
         html = new String(in.readAllBytes(), "ISO-8859-1");
      }
      Matcher tag = APPLET.matcher(html);
      if (!tag.find())
         throw new IllegalArgumentException("Kein <applet> in " + page);
      attribute = attribute(tag.group(1));
      Matcher param = PARAM.matcher(tag.group(2));
      while (param.find()) {
         Map<String, String> p = attribute(param.group(1));
         parameter.put(p.get("name").toLowerCase(), p.get("value"));
      }

      String base = attribute.get("codebase");
      codeBase = new URL(page, ".");
      if (base != null)
         codeBase = new URL(codeBase, base.endsWith("/") ? base : base + "/");
      String[] archive = attribute.getOrDefault("archive", "").split(",");
      URL[] jars = new URL[archive.length];
      for (int i = 0; i < archive.length; i++)
         jars[i] = new URL(codeBase, archive[i].trim());
      String code = attribute.get("code").replaceAll("\\.class$", "");
      ClassLoader loader = new URLClassLoader(jars, ClassLoader.getSystemClassLoader());
      applet = (Applet) loader.loadClass(code).getDeclaredConstructor().newInstance();

      frame = new Frame(page.toString());
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            active = false;
            applet.stop();
            applet.destroy();
            frame.dispose();
            if (--offen == 0)
               System.exit(0);
         }
      });
      applet.setStub(this);
      applet.setPreferredSize(new Dimension(Integer.parseInt(attribute.get("width")),
         Integer.parseInt(attribute.get("height"))));
      frame.add(applet);
      applet.init();
      frame.pack();
      offen++;
      frame.setVisible(true);
      applet.start();
      active = true;
      frame.validate();
   }

   private static Map<String, String> attribute(String text) {
      Map<String, String> map = new HashMap<>();
      Matcher m = ATTRIBUT.matcher(text);
      while (m.find()) {
         String wert = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
         map.put(m.group(1).toLowerCase(), wert);
      }
      return map;
   }

   // AppletStub

   public boolean isActive() {
      return active;
   }

   public URL getDocumentBase() {
      return page;
   }

   public URL getCodeBase() {
      return codeBase;
   }

   public String getParameter(String name) {
      String wert = parameter.get(name.toLowerCase());
      return wert != null ? wert : attribute.get(name.toLowerCase());
   }

   public AppletContext getAppletContext() {
      return this;
   }

   public void appletResize(int width, int height) {
      applet.setPreferredSize(new Dimension(width, height));
      frame.pack();
   }

   // AppletContext

   public Image getImage(URL url) {
      return Toolkit.getDefaultToolkit().getImage(url);
   }

   public void showDocument(URL url) {
      try {
         new AppletViewer(url);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // The target is ignored. A browser honours frame names such as _self or _blank, but this stub
   // opens every document in a new window.
   public void showDocument(URL url, String target) {
      showDocument(url);
   }

   // Returns null, whereas the AppletContext interface promises an audio clip for the URL.
   public AudioClip getAudioClip(URL url) {
      return null;
   }

   public Applet getApplet(String name) {
      return null;
   }

   // Empty here, although a real context lists every applet on the page, including the caller.
   public Enumeration<Applet> getApplets() {
      return Collections.emptyEnumeration();
   }

   public void showStatus(String status) {
   }

   public void setStream(String key, InputStream stream) {
   }

   public InputStream getStream(String key) {
      return null;
   }

   // Streams passed to setStream are dropped. getStream and this method therefore give null
   // instead of the stored stream and an iterator over its keys.
   public Iterator<String> getStreamKeys() {
      return null;
   }
}
