// Stand-in for the PWP password vault client: passwords are read from a properties file,
// one line "owner.user.server=password". The file is the one named by the system property
// pwp.vault, else pwp_vault.properties on the classpath.
package com.citigroup.pwp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PwpClient
{
  private static final int PWP_ENOENTRY = 2;
  private static final int PWP_EACCESS = 3;

  public String getPasswordByUser(String owner, String user, String server) throws PwpException
  {
    Properties vault = new Properties();
    String file = System.getProperty("pwp.vault");
    try
    {
      InputStream in = file != null ? new FileInputStream(file)
        : PwpClient.class.getClassLoader().getResourceAsStream("pwp_vault.properties");
      if (in == null)
        throw new IOException("pwp_vault.properties not in classpath");
      try
      {
        vault.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new PwpException(PWP_EACCESS, "Cannot read the password file: " + e.getMessage());
    }
    String password = vault.getProperty(owner + "." + user + "." + server);
    if (password == null)
      throw new PwpException(PWP_ENOENTRY, "No password entry for " + owner + "." + user + "." + server);
    return password;
  }
}
