/*
 * Parses a digital-adjustment element into a DigitalAdjustmentBuilder. The root's type attribute
 * is saved at its start tag. Each child number is parsed by a registered double handler and stored
 * by tag in loaded_ when that child closes. At the root end tag the type selects which stored
 * values reach the builder. retrieve returns that builder, or null before then.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.DigitalAdjustmentBuilder;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//Builds a digital adjustment of type ECODE or ACODE from the element's "type" attribute and sub-tags.
public class SaxDigitalAdjustmentHandler extends DelegatingHandler implements SaxObjectHandler
{
    /**
     * Set while a child element is open, so nested events reach its handler.
     */
    private SaxObjectHandler currentHandler_ = null;
    private DigitalAdjustmentBuilder digitalAdjustment_;
    /**
     * Raw value of the root's type attribute; null when the attribute is absent.
     */
    private String digitalAdjustmentType_;
    /**
     * Child values by tag, read when the root tag closes.
     */
    private Map loaded_ = new HashMap();

    public SaxDigitalAdjustmentHandler()
    {
        addHandler(new SaxDoubleHandler("NoOfSimulations"));
        addHandler(new SaxDoubleHandler("DigitalAdjustmentBid"));
        addHandler(new SaxDoubleHandler("DigitalAdjustmentOffer"));
    }

    /**
     * Although declared after the no-argument constructor, this initialiser runs before any
     * constructor body, so addHandler there already has a map.
     */
    private Map handlers_ = new HashMap();

    private void addHandler(SaxObjectHandler handler)
    {
        handlers_.put(handler.getRootTag(), handler);
    }

    public SaxDigitalAdjustmentHandler(String root_tag)
    {
        super(root_tag);

        // add all handlers that are to be registered
        addHandler(new SaxDoubleHandler("NoOfSimulations"));
        addHandler(new SaxDoubleHandler("DigitalAdjustmentBid"));
        addHandler(new SaxDoubleHandler("DigitalAdjustmentOffer"));
    }

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
    {
        String name = lName;

        if (name.equals(""))
        {
            name = qName;
        }
        // check for begin root tag
        if (name.equalsIgnoreCase(getRootTag()) )
        {
            digitalAdjustmentType_ = attrs.getValue("type");
            // Clearing the builder means retrieve gives null until this element closes.
            digitalAdjustment_ = null;
        }
        else if ( currentHandler_ == null )
        {
            // we've not processed this tag before, start of a new sub-tag
            // find the required handler

            SaxObjectHandler handler = (SaxObjectHandler)handlers_.get(name);

            // Only NoOfSimulations, DigitalAdjustmentBid and DigitalAdjustmentOffer are accepted,
            // matched case-sensitively.
            if ( handler == null )
            {
                throw new SAXException("Could not find " + name + " in the request");
            }

            currentHandler_ = handler;

            setSubHandler((DefaultHandler)handler);

            subHandlerStartElement(namespaceURI,lName,qName,attrs);
        }
        else
        {
            subHandlerStartElement(namespaceURI,lName,qName,attrs);
        }
    }

    public void characters( char[] chars, int start, int length ) throws SAXException
    {
        subHandlerCharacters(chars,start,length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException
    {
        String name = lName;
        if (name.equals(""))
        {
            name = qName;
        }
        if ( !name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null )
        {
            subHandlerEndElement(namespaceURI, lName, qName);
            if (name.equalsIgnoreCase(currentHandler_.getRootTag()))
            {
                Object o = currentHandler_.retrieve();
                loaded_.put( currentHandler_.getRootTag(), o );
                currentHandler_ = null;
            }
        }
        else if (name.equalsIgnoreCase(getRootTag()))
        {
            // The type comparison is case-sensitive, and ECODE needs only NoOfSimulations. For
            // example, type="ECODE" with NoOfSimulations 1000 gives a builder from 1000.0 and
            // "ECODE".
            if("ECODE".equals(digitalAdjustmentType_))
            {
                Double noOfSimulations = (Double)loaded_.get("NoOfSimulations");
                digitalAdjustment_ = new DigitalAdjustmentBuilder(noOfSimulations.doubleValue(), digitalAdjustmentType_);
            }
            else if("ACODE".equals(digitalAdjustmentType_))
            {
                // ACODE needs both bid and offer; each is unboxed, so neither may be missing.
                Double digitalAdjustmentBid = (Double)loaded_.get("DigitalAdjustmentBid");
                Double digitalAdjustmentOffer = (Double)loaded_.get("DigitalAdjustmentOffer");
                digitalAdjustment_ = new DigitalAdjustmentBuilder(digitalAdjustmentBid.doubleValue(), digitalAdjustmentOffer.doubleValue(), digitalAdjustmentType_);
            }
            else
            {
                // Any other value, including an absent attribute, aborts parsing here.
                throw new SAXException("Invalid Type  " + digitalAdjustmentType_ + "specified in the request");
            }
        }
    }
    public Object retrieve()
    {
        return digitalAdjustment_;
    }
}
