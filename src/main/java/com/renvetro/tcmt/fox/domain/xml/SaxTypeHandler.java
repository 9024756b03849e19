/*
 * Turns the text of one XML element into a typed value object picked by reflection. A static map
 * links the handler's root tag to a class name. startElement on the root tag clears the previous
 * result, characters collects the element text, and endElement loads the mapped class. It then
 * checks the text with that class's containsType(String) and builds the value with its
 * type(String). retrieve hands the result to the parent handler.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.SaxAbstractHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This is a single class used to build all the Type classes
 */
public class SaxTypeHandler extends SaxAbstractHandler {
    /**
     * Stays null until text arrives; endElement reads null as "no text seen" and builds nothing.
     */
    private StringBuffer sbType_ = null;
    private Object objType_ = null;
    /**
     * Static, so one map is shared by every instance; each constructor puts the same thirteen
     * entries again, so its contents do not depend on which constructor ran.
     */
    private static Map tagObjectMap_ = new HashMap();

    public SaxTypeHandler() {
        // Keys are exact-case tag names and need not match the class name, e.g. DocumentOwner maps
        // to ExoticDocType.
        tagObjectMap_.put("DealtVia",
                "com.renvetro.tcmt.fox.domain.trade.DealtViaType");
        tagObjectMap_.put("DocumentOwner",
                "com.renvetro.tcmt.fox.domain.trade.ExoticDocType");
        tagObjectMap_.put("LiveStatusType",
                "com.renvetro.tcmt.fox.domain.trade.LiveStatusType");
        tagObjectMap_.put("TradeActionType",
                "com.renvetro.tcmt.fox.domain.trade.TradeActionType");
        tagObjectMap_.put("AcceptStatusType",
                "com.renvetro.tcmt.fox.domain.trade.AcceptStatusType");
        tagObjectMap_.put("AuthorisedStatusType",
                "com.renvetro.tcmt.fox.domain.trade.AuthorisedStatusType");
        tagObjectMap_.put("StatisticsQuoteSpeed",
                "com.renvetro.tcmt.fox.domain.trade.StatsQuoteSpeedType");
        tagObjectMap_.put("StatisticsInitiator",
                "com.renvetro.tcmt.fox.domain.trade.StatsInitiatorType");
        tagObjectMap_.put("StatisticCompetitors",
                "com.renvetro.tcmt.fox.domain.trade.StatsCompetitorType");
        tagObjectMap_.put("StatisticPrice",
                "com.renvetro.tcmt.fox.domain.trade.StatsPriceType");
        tagObjectMap_.put("BarrierType",
                "com.renvetro.tcmt.fox.domain.trade.BarrierType");
        tagObjectMap_.put("TradeType",
                "com.renvetro.tcmt.fox.domain.trade.TradeType");
        tagObjectMap_.put("TypeStatus",
                "com.renvetro.tcmt.fox.domain.trade.TypeStatus");
    }

    /**
     * The root tag must equal one of the map keys in exact case, or endElement cannot find a
     * class.
     */
    public SaxTypeHandler(String root_tag) {
        super(root_tag);
        tagObjectMap_.put("DealtVia",
                "com.renvetro.tcmt.fox.domain.trade.DealtViaType");
        tagObjectMap_.put("DocumentOwner",
                "com.renvetro.tcmt.fox.domain.trade.ExoticDocType");
        tagObjectMap_.put("LiveStatusType",
                "com.renvetro.tcmt.fox.domain.trade.LiveStatusType");
        tagObjectMap_.put("TradeActionType",
                "com.renvetro.tcmt.fox.domain.trade.TradeActionType");
        tagObjectMap_.put("AcceptStatusType",
                "com.renvetro.tcmt.fox.domain.trade.AcceptStatusType");
        tagObjectMap_.put("AuthorisedStatusType",
                "com.renvetro.tcmt.fox.domain.trade.AuthorisedStatusType");
        tagObjectMap_.put("StatisticsQuoteSpeed",
                "com.renvetro.tcmt.fox.domain.trade.StatsQuoteSpeedType");
        tagObjectMap_.put("StatisticsInitiator",
                "com.renvetro.tcmt.fox.domain.trade.StatsInitiatorType");
        tagObjectMap_.put("StatisticCompetitors",
                "com.renvetro.tcmt.fox.domain.trade.StatsCompetitorType");
        tagObjectMap_.put("StatisticPrice",
                "com.renvetro.tcmt.fox.domain.trade.StatsPriceType");
        tagObjectMap_.put("BarrierType",
                "com.renvetro.tcmt.fox.domain.trade.BarrierType");
        tagObjectMap_.put("TradeType",
                "com.renvetro.tcmt.fox.domain.trade.TradeType");
        tagObjectMap_.put("TypeStatus",
                "com.renvetro.tcmt.fox.domain.trade.TypeStatus");
    }

    /*
     * startElement, reset the collected value when the root tag starts
     */
    public void startElement(String namespaceURI, String lName, // local name
            String qName, // qualified name
            Attributes attrs) throws SAXException {
        String parsingTag = lName; // without namespaces, lName is empty

        // Use the qualified name instead if lName is empty
        if (parsingTag.equals(""))
            parsingTag = qName;
        // Only the root tag resets state; text from any nested element still reaches the buffer
        // through characters.
        if (parsingTag.equalsIgnoreCase(getRootTag())) {
            sbType_ = null;
            objType_ = null;
        }
    }

    /*
     * Collect the text of the element.
     */
    public void characters(char ch[], int start, int length)
            throws SAXException {
        // Created lazily so an element that raises no character events leaves the buffer null.
        if (sbType_ == null) {
            sbType_ = new StringBuffer();
        }
        // SAX may split one text node across several calls, so pieces are appended: "AB" then "C"
        // gives "ABC". Whitespace is not trimmed and reaches containsType as is.
        sbType_.append(new String(ch, start, length));
    }

    /*
     * Look up the Type class for the root tag and build the value from the
     * collected text
     */
    public void endElement(String namespaceURI, String lName, // local name
            String qName) throws SAXException {

        // Return if value is not set
        if (sbType_ == null) {
            // An element with no text returns here, so retrieve gives null after the reset in
            // startElement.
            return;
        }
        Class cType;
        try {
            // An unmapped root tag makes get return null, and Class.forName(null) throws
            // NullPointerException, reported below as "Type - must be specified".
            cType = Class.forName((String) tagObjectMap_.get(getRootTag()));

            Class[] parameterTypes = new Class[] { String.class };
            Object[] arguments = new Object[] { sbType_.toString() };

            // getMethod finds only public methods taking one String. The Class object is passed as
            // the invoke target, which only works when the method is static, since a static call
            // ignores its target.
            Method aMethod = cType.getMethod("containsType", parameterTypes);
            // A null result would throw NullPointerException at booleanValue and map to the "must
            // be specified" message.
            Boolean result = (Boolean) aMethod.invoke(cType, arguments);
            if (!result.booleanValue()) {
                // Thrown as SAXException, which none of the catches below handle, so it propagates
                // unchanged.
                throw new SAXException(getRootTag() + " Invalid Type Value "
                        + sbType_.toString() + " specified.");

            }
            aMethod = cType.getMethod("type", parameterTypes);
            // initialise a Type of objType_
            objType_ = aMethod.invoke(cType, arguments);

        } catch (InvocationTargetException e) {
            // The root tag is written twice, and no separator comes before the text: with root
            // TradeType a missing class reads "TradeType:TradeTypeClass Not Found ". The caught
            // exception is not attached as a cause.
            throw new SAXException(getRootTag() + ":" + getRootTag()
                    + "Method invocation Failed ");
        } catch (NoSuchMethodException e) {
            throw new SAXException(getRootTag() + ":" + getRootTag()
                    + "Method containsType not present ");
        } catch (IllegalAccessException e) {
            throw new SAXException(getRootTag() + ":" + getRootTag()
                    + "Class has been accessed illegally ");
        } catch (ClassNotFoundException e) {
            throw new SAXException(getRootTag() + ":" + getRootTag()
                    + "Class Not Found ");
        } catch (NullPointerException e) {
            throw new SAXException(getRootTag() + ":" + getRootTag()
                    + "Type - must be specified ");
        }
    }

    /**
     * Null until endElement has built a value for the current element.
     */
    public Object retrieve() {
        return objType_;
    }
}
