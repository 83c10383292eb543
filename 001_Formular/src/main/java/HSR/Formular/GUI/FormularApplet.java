/*
 * Shows the form either in the applet itself or in a dialog: it loads the page, cross and
 * navigation images, hands them to each FormularPage and builds a FormularView on top of them.
 * start does this image and view setup only until one run succeeds. On every run it then reads
 * load.ini in the codebase directory and loads the form file named there. stop calls saveStand,
 * which writes a fixed file name into load.ini and saves the form under that name, so the next
 * start resumes the stored state. setFormular must be called before start or initView, since both
 * read the form at once.
 */
package HSR.Formular.GUI;

import HSR.Formular.PD.Formular;
import HSR.Formular.PD.FormularPage;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URI;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.swing.JApplet;
import javax.swing.JDialog;

public class FormularApplet extends JApplet {
   private Formular formular;
   private transient FormularView view;
   transient JDialog dialog;
   private Dimension dim = new Dimension(800, 600);
   /**
    * Becomes false only after the whole setup succeeded, so a failed setup is tried again on the
    * next start.
    */
   private boolean first = true;

   public void start() {
      String filename = "";
      // The codebase URL is turned into a file-system path; load.ini and the form files are read
      // and written there.
      String pfad = URI.create(getCodeBase().toString()).getPath();

      if (first) {
         Image[] images = new Image[formular.getPageCount()];
         Image[] buttonImages = new Image[4];

         FormularPage[] page = new FormularPage[formular.getPageCount()];
         MediaTracker tracker = new MediaTracker(this);
         try {
            int i;
            for(i = 0; i<formular.getPageCount(); i++) {
               page[i] = formular.getPage(i);
               images[i] = loadImage(page[i].getImageFile());
            }

            Image cross = loadImage("Bilder/kreuz.gif");
            buttonImages[0] = loadImage("Bilder/first.gif");
            buttonImages[1] = loadImage("Bilder/prev.gif");
            buttonImages[2] = loadImage("Bilder/next.gif");
            buttonImages[3] = loadImage("Bilder/last.gif");

            // Tracker ids: page images take 0 to n-1 and buttons n to n+3. After the button loop i
            // is 4, so the cross gets n+4. With three pages that is 0-2, 3-6 and 7.
            for(i = 0; i<images.length; i++) {
               tracker.addImage(images[i], i);
            }

            for(i = 0; i<buttonImages.length; i++) {
               tracker.addImage(buttonImages[i], i+images.length);
            }
            tracker.addImage(cross, i+images.length);

            try {
               // Blocks until every tracked image is loaded, so each page receives fully loaded
               // images before its views are generated.
               tracker.waitForAll();
            } catch(Exception e) {
               System.out.println(e);
            }

            for (i=0; i<page.length; i++) {
               page[i].setImage(images[i]);

               page[i].setCross(cross);
               page[i].generateViews();
               page[i].makeTabConnections();
            }

            // The applet parameters Height and Width replace the 800x600 default; a missing or
            // non-numeric value throws, and the outer catch prints it, leaving the view unbuilt.
            dim.height = Integer.parseInt(getParameter("Height"));
            dim.width = Integer.parseInt(getParameter("Width"));
            view = new FormularView(formular, dim, buttonImages, pfad);
            view.makeViews();
            getContentPane().setLayout(new GridLayout(1, 1));
            getContentPane().add(view);
            getContentPane().setVisible(true);
            first = false;
         } catch(Exception e) {
            System.out.println(e);
         }
      }
      BufferedReader buff = null;
      try {
         // The first line of load.ini names the form file. Names shorter than five characters are
         // ignored, and any read or load failure is skipped without a message.
         buff = new BufferedReader(new FileReader(pfad+"load.ini"));
         filename = buff.readLine();
         if (filename.length()>=5) {
            formular.load(pfad+filename);
         }
         buff.close();
      } catch(Exception e) {
      } finally {
         try { if (buff != null) buff.close(); } catch(Exception e) {}
      }
   }

   // Liest das Bild aus applet.jar; bei einem Fehler wird es über die Codebase geladen
   private Image loadImage(String file) {
      Image img = null;
      JarInputStream jarIn = null;
      try {
         // Buffer size used when the jar entry reports no size (-1); a known size sizes the
         // buffers exactly.
         int length = 500000;
         jarIn = new JarInputStream(new FileInputStream(URI.create(getCodeBase().toString()).getPath() + "/applet.jar"));
         int offset = 0;
         int read = 0;
         JarEntry entry = jarIn.getNextJarEntry();
         // Entries are scanned in order and compared case-insensitively; if none matches,
         // getNextJarEntry yields null and the resulting exception leads to the codebase fallback.
         while(!entry.getName().equalsIgnoreCase(file))
            entry = jarIn.getNextJarEntry();
         if (entry.getSize() != -1)
            length = (int) entry.getSize();
         byte buf[] = new byte[length];
         byte temp[] = new byte[length];
         read = jarIn.read(temp, 0, length);
         int i;
         // Each chunk read into temp is appended to buf at offset, so buf ends up holding the
         // entry bytes in order.
         while(read != -1) {
            for(i=0; i<read; i++)
               buf[offset+i] = temp[i];
            offset += read;
            read = jarIn.read(temp, 0, length);
         }
         img = Toolkit.getDefaultToolkit().createImage(buf);
      } catch(Exception e) {
         System.out.println(e);
         // Fallback: the image is requested from the applet codebase instead.
         img = getImage(getCodeBase(), file);
      } finally {
         try { if (jarIn != null) jarIn.close(); } catch(Exception e) {}
      }
      return img;
   }

   public void stop() {
      saveStand();
   }

   private void saveStand() {
      String pfad = URI.create(getCodeBase().toString()).getPath();

      try {
         // Overwrites load.ini (append is false) with the fixed name, so the next start loads the
         // version saved right after this.
         BufferedWriter buff = new BufferedWriter(new FileWriter(pfad + "load.ini", false));
         buff.write("letzte_Version.kszh");
         buff.flush();
         buff.close();
         formular.save(pfad + "letzte_Version.kszh", true);
      } catch(Exception e) {
         System.out.println(e);
      }
   }

   public void setFormular(Formular f) {
      formular = f;
   }

   public void initView(Frame frame) {
      dialog = new JDialog(frame, "Formular", false);
      // One slot more than there are pages; the last slot holds the cross image.
      Image[] images = new Image[formular.getPageCount() + 1];
      Image[] buttonImages = new Image[4];
      MediaTracker tracker = new MediaTracker(this);
      String filename = "";

      FormularPage[] page = new FormularPage[formular.getPageCount()];
      for (int i = 0; i < formular.getPageCount(); i++) {
         page[i] = formular.getPage(i);
         images[i] = Toolkit.getDefaultToolkit().getImage(page[i].getImageFileFullPath());
      }
      images[formular.getPageCount()] =
         Toolkit.getDefaultToolkit().getImage("Bilder/kreuz.gif");
      buttonImages[0] = Toolkit.getDefaultToolkit().getImage("Bilder/first.gif");
      buttonImages[1] = Toolkit.getDefaultToolkit().getImage("Bilder/prev.gif");
      buttonImages[2] = Toolkit.getDefaultToolkit().getImage("Bilder/next.gif");
      buttonImages[3] = Toolkit.getDefaultToolkit().getImage("Bilder/last.gif");

      for (int i = 0; i < images.length; i++) {
         tracker.addImage(images[i], i);
      }

      for (int i = 0; i < buttonImages.length; i++) {
         // Button ids start after all images including the cross: with three pages the images take
         // 0-3 and the buttons 4-7.
         tracker.addImage(buttonImages[i], i + images.length);
      }
      try {
         tracker.waitForAll();
      } catch (Exception e) {
         System.out.println(e);
      }

      for (int i = 0; i < formular.getPageCount(); i++) {
         page[i].setImage(images[i]);
         page[i].setCross(images[formular.getPageCount()]);
         page[i].generateViews();
         page[i].makeTabConnections();
      }
      // Uses the dim default, because no parameters are read here, and "." as the path for saving.
      view = new FormularView(formular, dim, buttonImages, ".");
      view.makeViews();
      dialog.getContentPane().setLayout(new GridLayout());
      dialog.getContentPane().add(view);
      dialog.addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            dialog.dispose();
         }
      });
      // The dialog is made 8 pixels wider and 27 pixels taller than the view dimension.
      dialog.setBounds(new Rectangle(10, 10, dim.width + 8, dim.height + 27));
      dialog.setVisible(true);
   }
}
