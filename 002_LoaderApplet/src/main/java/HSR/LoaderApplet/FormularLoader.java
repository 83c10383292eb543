/*
 * Builds the form selection applet: at startup the directory the applet was loaded from is
 * scanned, and each subdirectory becomes a tree branch holding an "leeres Formular" leaf plus one
 * leaf per ".kszh" file. Selecting a leaf stores its kstaAppletPath in the shared field selected
 * and enables the load button, while selecting a branch clears it. Pressing the button writes the
 * chosen file name into load.ini in that directory, or deletes load.ini for the empty form. It
 * then opens the directory's HTML page in a new browser window.
 */
package HSR.LoaderApplet;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Klasse FormularLoader
 * Wird zum Laden der KSTA-Formulare benutzt.
 */
public class FormularLoader extends JApplet
{
  /**
   * Root of the tree; its direct children are the subdirectory branches.
   */
  DefaultMutableTreeNode treeRoot = null;
  String initRoot = "";
  /**
   * Set only while a leaf is selected; null disables loading.
   */
  kstaAppletPath selected = null;
  JButton b1 = new JButton("Laden");

  public void init()
  {
    try
    {
      // The code base path is read, decoded, as a local directory, so listing only works when the
      // applet is served from the file system.
      initRoot = URI.create(getCodeBase().toString()).getPath();
      initFormularLoader();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void initFormularLoader()
  {
    // Scans initRoot only once, so forms added later do not appear until the applet is reloaded.
    treeRoot = new DefaultMutableTreeNode("KSZH-Formulare");
    File f = new File(initRoot);
    String[] s = f.list();
    for(int i=0; i<s.length; i++)
    {
      File temp = new File(initRoot,s[i]);
      if(temp.isDirectory())
      {
        // Branch entries carry an empty path and no URL, so they can never be loaded.
        DefaultMutableTreeNode t=new DefaultMutableTreeNode(new kstaAppletPath(s[i],"",null),true);
        String[] ss = temp.list();
        try
        {
          // The empty form points to the directory itself, like the file leaves, so the button
          // handler can place load.ini there.
          DefaultMutableTreeNode tti=new DefaultMutableTreeNode(new kstaAppletPath("leeres Formular",temp.getAbsolutePath(),temp.toURI().toURL()),false);
          t.add(tti);
        }
        catch(Exception e){}
        for(int j=0; j<ss.length; j++)
        {
          File temp2 = new File( temp.getAbsolutePath(), ss[j]);
          if(temp2.isFile())
          {
            if(temp2.getName().equalsIgnoreCase("load.ini"))
            {
              // Removes any load.ini left from an earlier choice, so the page opens empty until
              // the user picks a form again.
              if (!temp2.delete()) 
              {
                System.out.println("Bitte entfernen Sie die Schreibschutz-Attribute von allen Programmdateien.");
                System.out.println("Kann load.ini nicht löschen.");
              }
            }
            else
            {
              if(temp2.getName().endsWith(".kszh"))
              {
                try
                {
                  DefaultMutableTreeNode tt=new DefaultMutableTreeNode(new kstaAppletPath(ss[j],temp.getAbsolutePath(),temp.toURI().toURL()),false);
                  t.add(tt);
                }
                catch(Exception e){}
              }
            }
          }
        }
        // A branch is dropped only if no leaf could be added, e.g. when URL creation failed for
        // every entry.
        if (t.children().hasMoreElements()) 
          treeRoot.add(t);
      }
    }
    final JTree tree = new JTree(treeRoot);
    tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if (node == null) return;
        // Only leaves carry a kstaAppletPath user object, so only they can be loaded.
        if (node.isLeaf()) 
        {
          selected = (kstaAppletPath)node.getUserObject();
          b1.setEnabled(true);
        }
        else
        {
          selected = null;
          b1.setEnabled(false);
        }
      }
    });
    // With a null layout, the setBounds calls below alone decide position and size.
    JPanel p1=new JPanel(null);
    p1.add(tree);
    b1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(selected!=null)
        {
          File f = new File(selected.getPath());
          // If the directory is not writable, the click does nothing and no page opens.
          if(f.canWrite())
          {
            try
            {
              File iniFile = new File(f,"load.ini");
              // The file name written, e.g. "tax.kszh", is what load.ini hands to the opened page.
              if(!selected.getName().equalsIgnoreCase("leeres Formular"))
              {//Erzeugung der .ini-Datei
                PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(iniFile)));
                out.println(selected.getName());
                out.close();
              }
              else  //wenn Plugin leer sein soll ini-Datei löschen
              {
                if(iniFile.exists())
                  if (!iniFile.delete()) 
                  {
                    System.out.println("Kann load.ini nicht löschen.");
                  }
              }
              // Runs after load.ini has been written or removed, so the page reads the new state.
              loadApplet(selected.getURL());
            }
            catch(Exception ee){System.out.println("Kann ini-Datei nicht anlegen.");}
          }
        }
      }
    });
    tree.setBounds(10,10,450,400);
    tree.setBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178)));
    b1.setBounds(10,420,450,30);
    setSize(470,460);
    b1.setEnabled(false);
    p1.add(b1);
    p1.setBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178)));
    getContentPane().add(p1);
    setBackground(Color.white);
    getRootPane().setBackground(Color.white);
    getContentPane().setBackground(Color.white);
  }

  /**
   * Opens a page in the selected form's directory in a new browser window, choosing the layout
   * from screen width.
   */
  public void loadApplet(URL url)
  {
    try
    {
      if (getToolkit().getScreenSize().width>=1024)
      {
        // File.toURI ends a directory URL with "/", so "/forms/A/" becomes
        // "/forms/A/kszh1024.html"; screens 1024 pixels wide or wider get this page.
        getAppletContext().showDocument(new URL(url.getProtocol(), url.getHost(),url.getPath()+"kszh1024.html"), "_blank");
      }
      else
      {
        getAppletContext().showDocument(new URL(url.getProtocol(), url.getHost(),url.getPath()+"kszh800.html"), "_blank");
      }
    }
    catch (Exception e) 
    { 
      System.out.println("Kann Applet-HTML nicht starten");
      System.out.println(e);
      e.printStackTrace();
    }
  }
}
