/*
 * Declares typed get and set access to values held under string names, with removal, clearing and
 * a plain Map view.
 */
package com.renvetro.tcmt.fox.util;

import java.util.Date;
import java.util.Map;

public interface AttributeMap {
	boolean containsAttribute(String name);
	
	String getString(String name);
	AttributeMap getAttributeMap(String name);
	Date getDate(String name);
	boolean getBoolean(String name);
	double getDouble(String name);
	float getFloat(String name);
	int getInt(String name);
	long getLong(String name);
	short getShort(String name);
	Object getObject(String name);
	
	void setBoolean(String name, boolean value);
	void setDouble(String name, double value);
	void setFloat(String name, float value);
	void setInt(String name, int value);
	void setLong(String name, long value);
	void setShort(String name, short value);
	/**
	 * String, Date and AttributeMap values have typed getters but no typed setters, so this is the
	 * only setter that takes them.
	 */
	void setObject(String name, Object value);
	
	void remove(String name);
	void clear();
	
	Map asMap();
}
