/*
 * Parses a service request envelope by handing each element inside the root tag, with all its
 * nested events, to a handler from SaxHandlerFactory and appending each finished object to a list.
 * When the root tag closes, the list goes into loaded_ as an Object[] under Request, and the
 * service key mapped from the root tag goes under Service. retrieve() returns that map. The
 * Request and Service keys are the ones XMLBodyHandler and the response handlers in this package
 * look up. A top-level element with no registered handler stops the parse with a SAXException.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.SaxHandlerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxRequestHandler extends DelegatingHandler implements SaxObjectHandler {
    /**
     * Filled only when the root end tag is seen, so retrieve() before that returns an empty map.
     */
    private Map loaded_ =  new HashMap();
    private ArrayList objList = new ArrayList();
    private SaxObjectHandler currentHandler_ = null;
    /**
     * Maps a root element name to its service key, e.g. CaptureRequest to capture; this lookup is
     * case-sensitive even though the root tag itself is matched ignoring case.
     */
    private Map requestTypes_ = new HashMap();

    /**
     * Both constructors fill requestTypes_ with the same entries, so a new request type has to be
     * added to both.
     */
    public SaxRequestHandler(String root_tag){
        super(root_tag);
        requestTypes_.put("CaptureRequest", "capture");
        requestTypes_.put("PriceRequest", "price");
        requestTypes_.put("InitiateRequest", "initiate");
        requestTypes_.put("InitiateResponse", "initiateResponse");
        requestTypes_.put("AbortRequest", "abort");
        requestTypes_.put("AmendRequest", "amend");
        requestTypes_.put("ExerciseRequest", "exercise");
        requestTypes_.put("KnockInRequest", "knockIn");
        requestTypes_.put("KnockOutRequest", "knockOut");
        requestTypes_.put("CancelRequest", "cancel");
        requestTypes_.put("ExpireRequest", "expire");
        requestTypes_.put("PartialExerciseRequest", "partialExercise");
        requestTypes_.put("CaptureIntoRequest", "captureInto");
        requestTypes_.put("AcceptRequest", "accept");
        requestTypes_.put("RejectRequest", "reject");
        requestTypes_.put("AuthoriseRequest", "authorise");
        requestTypes_.put("PartitionRequest", "partition");
        requestTypes_.put("CapturePremiumDepositRequest", "capturePremiumDeposit");
        requestTypes_.put("AcceptPremiumDepositRequest", "acceptPremiumDeposit");
        requestTypes_.put("RejectPremiumDepositRequest", "rejectPremiumDeposit");
        requestTypes_.put("AuthorisePremiumDepositRequest", "authorisePremiumDeposit");
        requestTypes_.put("CancelPremiumDepositRequest", "cancelPremiumDeposit");
        requestTypes_.put("CaptureBlockRequest", "captureBlock");
        requestTypes_.put("FixRequest", "fix");
        requestTypes_.put("LiquidateRequest", "liquidate");
    }

    public SaxRequestHandler(){
        super();
        requestTypes_.put("CaptureRequest", "capture");
        requestTypes_.put("PriceRequest", "price");
        requestTypes_.put("InitiateRequest", "initiate");
        requestTypes_.put("InitiateResponse", "initiateResponse");
        requestTypes_.put("AbortRequest", "abort");
        requestTypes_.put("AmendRequest", "amend");
        requestTypes_.put("ExerciseRequest", "exercise");
        requestTypes_.put("KnockInRequest", "knockIn");
        requestTypes_.put("KnockOutRequest", "knockOut");
        requestTypes_.put("CancelRequest", "cancel");
        requestTypes_.put("ExpireRequest", "expire");
        requestTypes_.put("PartialExerciseRequest", "partialExercise");
        requestTypes_.put("CaptureIntoRequest", "captureInto");
        requestTypes_.put("AcceptRequest", "accept");
        requestTypes_.put("RejectRequest", "reject");
        requestTypes_.put("AuthoriseRequest", "authorise");
        requestTypes_.put("PartitionRequest", "partition");
        requestTypes_.put("CapturePremiumDepositRequest", "capturePremiumDeposit");
        requestTypes_.put("AcceptPremiumDepositRequest", "acceptPremiumDeposit");
        requestTypes_.put("RejectPremiumDepositRequest", "rejectPremiumDeposit");
        requestTypes_.put("AuthorisePremiumDepositRequest", "authorisePremiumDeposit");
        requestTypes_.put("CancelPremiumDepositRequest", "cancelPremiumDeposit");
        requestTypes_.put("CaptureBlockRequest", "captureBlock");
        requestTypes_.put("FixRequest", "fix");
        requestTypes_.put("LiquidateRequest", "liquidate");
    }

    public void startElement(String namespaceURI, String lName, String qName,  Attributes attrs) throws SAXException {
	String name = lName; // element name without namespace prefix
	if (name.equals("")) {
	    name = qName; // element name with namespace prefix
	}
	// Starting the root tag empties the collected list, so objects from an earlier parse with this
	// handler are dropped.
	if (name.equalsIgnoreCase(getRootTag())) {
	    // ignore this tag
            objList.clear();
	} else if (currentHandler_ == null) {
	    SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
            if (handler != null) {
               currentHandler_ = handler;
               setSubHandler((DefaultHandler) handler);
               subHandlerStartElement(namespaceURI, lName, qName, attrs);
	    } else {
               // Throwing from the callback ends the parse, and loaded_ is left unfilled.
               throw new SAXException("Could not find CaptureRequest in the request");
            }
	} else {
	    // pass on the sax event to the delegating handler
	    subHandlerStartElement(namespaceURI, lName, qName, attrs);
	}
    }

    /**
     * Text is forwarded without checking currentHandler_.
     */
    public void characters (char chars[], int start, int length) throws SAXException {
	// pass on sax events to moving responsibility for processing
	subHandlerCharacters(chars, start, length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
	String name = lName; // element name without namespace prefix
	if (name.equals("")) {
	    name = qName; // element name with namespace prefix
	}

	// A child's end tag is forwarded first so its handler can finish, then compared with that
	// handler's root tag; only the matching close collects the object and frees the slot for the
	// next child.
	if (!(name.equalsIgnoreCase(getRootTag())) && currentHandler_ != null) {
	    subHandlerEndElement(namespaceURI, lName, qName);
	    if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                objList.add(currentHandler_.retrieve());
		currentHandler_ = null;
	    }
	} else if(name.equalsIgnoreCase(getRootTag())){
            loaded_.put("Request", objList.toArray());
            loaded_.put("Service", requestTypes_.get(name));
        }
    }

    public Object retrieve() {
	return loaded_;
    }

}
