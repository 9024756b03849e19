package com.renvetro.tcmt.fox.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Loader for java.util.Properties files, specialized to process either files in
 * the classpath or direct file loads.
 * <p>This maintains the Properties updated by the many load actions, and it lets
 * you get the Properties and the origins for debugging/diagnostic/repoert purposes.
 */
@SuppressWarnings({
    "JavaDoc",
    "ResultOfMethodCallIgnored"
})
public class PropertiesLoader
{
  private String propertiesFile_ = null;
  private String where_ = null;
  // Every load adds into this one instance, so later files override earlier keys. getProperties
  // hands out this same object.
  private Properties properties_ = new Properties();

  /**
   * Ctor, default file to load is given.
   *
   * @param file properties file to look for if none given to load
   */
  public PropertiesLoader(String file)
  {
    propertiesFile_ = file;
  }

  /**
   * get accumulated Properties - result of all successful loads
   *
   * @return the properties
   */
  public Properties getProperties()
  {
    return properties_;
  }

  /**
   * load default file from classpath.
   *
   * @return updated Properties
   * @throws FileNotFoundException if the file was not found
   */
  public Properties loadFromClasspath()
    throws FileNotFoundException
  {
    return (loadFromClasspath(propertiesFile_));
  }

  /**
   * load a properties file from classpath.
   *
   * @param myPropertyFile name of properties file to load
   * @return updated Properties
   * @throws FileNotFoundException if the file was not found
   */
  public Properties loadFromClasspath(String myPropertyFile)
    throws FileNotFoundException
  {
    URL url;
    try
    {
      // Resolved by the class loader, so the name is relative to the classpath root and takes no
      // leading slash.
      url = PropertiesLoader.class.getClassLoader().getResource(myPropertyFile);
      if (url != null)
      {
        InputStream in = url.openStream();
        try
        {
          properties_.load(in);
        }
        finally
        {
          in.close();
        }
        // Origins build up in load order, e.g. "a.properties;b.properties".
        if (where_ == null)
          where_ = url.getFile();
        else
          where_ += ";" + url.getFile();
        // Set after loading, so a file cannot override it. It is an ordinary key and shows up in
        // dump.
        properties_.put("properties.origin", where_);
      }
      else
        throw new FileNotFoundException(myPropertyFile + " not in classpath");
    }
    catch (IOException e)
    {
      // The FileNotFoundException thrown above is itself an IOException, so it is re-wrapped here
      // with the "IOException : " prefix.
      throw new FileNotFoundException("IOException : " + e.getMessage());
    }

    return properties_;
  }

  /**
   * load default properties from file.
   *
   * @return updated Properties
   *
   * @throws FileNotFoundException if the file was not found
   */
  public Properties load()
    throws FileNotFoundException
  {
    return load(propertiesFile_);
  }

  /**
   * load properties from a file.
   *
   * @param file name of file to load
   * @return updated Properties
   * @throws FileNotFoundException if the file was not found
   */
  public Properties load(String file)
    throws FileNotFoundException
  {
    try
    {
      // A relative name resolves against the working directory, not the classpath.
      InputStream in = new FileInputStream(file);
      try
      {
        properties_.load(in);
      }
      finally
      {
        in.close();
      }
      // If reading fails partway, keys already read stay in properties_ but the file is not
      // recorded here.
      if (where_ == null)
        where_ = file;
      else
        where_ += ";" + file;
      properties_.put("properties.origin", where_);
    }
    catch (IOException e)
    {
      throw new FileNotFoundException("IOException : " + e.getMessage());
    }

    return properties_;
  }

  /**
   * list all the properties files loaded, for debugging purposes.
   *
   * @return string containing all the properties files that were loaded
   */
  public String whereWasIt()
  {
    return where_;
  }

  /**
   * convenience method in case you want to display Properties thru this Properties loader.
   *
   * @param toDump Properties to dump
   * @return the Properties as a string, with each value on a line <i>key</i>=<i>value</i>
   */
  public static String dump(Properties toDump)
  {
    StringBuffer theString = new StringBuffer(500);

    // sort all property names
    SortedSet<String> setByKey = new TreeSet<String>
      (new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          return ((String) o1).toLowerCase().compareTo(((String) o2).toLowerCase());
        }
      });
    Enumeration enumeration = toDump.keys();
    while (enumeration.hasMoreElements())
    {
      setByKey.add(enumeration.nextElement().toString());
    }
    Iterator i = setByKey.iterator();
    while (i.hasNext())
    {
      String key = (String) i.next();
      Object value = toDump.get(key);
      theString.append(key);
      theString.append("=");
      theString.append(value.toString());
      theString.append("\n");
    }
    return theString.toString();
  }
}
