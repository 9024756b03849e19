package com.renvetro.tcmt.fox.cache.cs;

import java.io.Serializable;

/**
 * The <code>Filter</code> class is used as an additional filter on a subscription
 * providing the ability for a subscription to request only events that match
 * a certain criteria.
 */
public class Filter implements Serializable {
        private String contentFilter;
	/**
	 * Creates a new Filter object.
	 * @param		contentFilter	the event filter expression; must not refer to JMS properties.
	 */
        public Filter(String contentFilter) {
		setContentFilter(contentFilter);
        }

        public void setContentFilter(String contentFilter) {
		// This is a case-sensitive substring test. "JMSType = 'x'" is rejected, and so is any
		// literal that contains "JMS", but "jmsType" is accepted. A null filter fails here with a
		// NullPointerException.
		if(contentFilter.indexOf("JMS")!=-1)
			throw new RuntimeException("Content filters must not contain references to JMS properties");
		this.contentFilter=contentFilter;
        }

        public String getContentFilter() {
		return this.contentFilter;
        }
}
