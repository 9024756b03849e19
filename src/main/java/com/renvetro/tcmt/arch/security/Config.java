/*
 * Keeps security settings in one static Properties store that the whole JVM shares, so every
 * Config instance sees what any other one added or removed. isPropertiesInitialized reports
 * whether some instance was built from a Properties set.
 */
package com.renvetro.tcmt.arch.security;

import java.util.Properties;

/**
 * The security service settings: one store for the whole JVM, which every
 * Config instance reads and writes.
 */
public class Config
{
    private static final Properties mProperties = new Properties();
    private static boolean mInitialized = false;

    public Config()
    {
    }

    public Config(Properties props)
    {
        addProperties(props);
        // Only this constructor sets the flag, and nothing resets it. Calling addProperties on a
        // default-built instance leaves it false.
        mInitialized = true;
    }

    public static boolean isPropertiesInitialized()
    {
        return mInitialized;
    }

    public void addProperties(Properties props)
    {
        mProperties.putAll(props);
    }

    public String getString(String key)
    {
        return mProperties.getProperty(key);
    }

    public String getString(String key, String defaultValue)
    {
        return mProperties.getProperty(key, defaultValue);
    }

    public void removeProperty(String key)
    {
        mProperties.remove(key);
    }
}
