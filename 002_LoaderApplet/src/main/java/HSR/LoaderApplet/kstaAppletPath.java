/*
 * Holds one tree entry's display name, directory path and directory URL; toString supplies the
 * JTree label.
 */
package HSR.LoaderApplet;

import java.net.URL;

/**
 * Klasse kstaAppletPath
 * Wird zur Verwaltung der im JTree dargestellten URL's benutzt.
 */
public class kstaAppletPath 
{
  private String name;
  private String path;
  private URL url;

  public kstaAppletPath(String DisplayName,String path,URL url)
  {
    name=DisplayName;
    this.path=path;
    this.url=url;
  }

  public String getPath()
  {
    return path;
  }

  public URL getURL()
  {
    return url;
  }

  public String getName()
  {
    return name;
  }

  public String toString()
  {
    // Cuts the five-character suffix, so "tax.kszh" is shown as "tax".
    if(name.endsWith(".kszh"))
    {
      return name.substring(0,name.length()-5);
    }
    return name;
  }
}
