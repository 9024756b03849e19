/*
 * Parses a strike element from its type attribute and its text content. The root start tag records
 * the type and clears earlier results, characters gathers the text, and endElement turns both into
 * a Strike. ATMF and ATMS map to fixed constants, FWD_DELTA parses the text as an integer, and any
 * other recognised type parses it as a double rate. retrieve returns null until an end tag has
 * built a strike.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Strike;
import com.renvetro.tcmt.fox.util.xml.SaxAbstractHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SaxStrikeHandler extends SaxAbstractHandler {

   private String type_         = null ;
   private Strike strike_       = null ;
   private String ratetext_     = null ;


   public SaxStrikeHandler ()
   {
   }

   public SaxStrikeHandler ( String root_tag)
   {
      super(root_tag ) ;
   }

     public void startElement (String namespaceURI, String lName, 
                               String qName, 
                               Attributes attrs) 
                  throws SAXException 
      {
         String thisTag = lName ;
         if ( thisTag.equals("") )
            thisTag = qName ;

         if (thisTag.equalsIgnoreCase( getRootTag() ) )
         {
            type_ = attrs.getValue("type") ;
            strike_ = null ;
            ratetext_ = null ;
         }
      }

   public void characters(char[] chars, int start, int length) throws SAXException
   {
      // SAX may split one text node over several calls, so the pieces are joined; "1.2" delivered
      // as "1." and "2" becomes "1.2".
      if ( ratetext_ == null )
         ratetext_ = new String ( chars, start, length ) ;
      else
         ratetext_ += new String ( chars, start, length ) ;
   }

      public void endElement (String namespaceURI, String lName, 
                  String qName) 
                throws SAXException 
      {
         // both type and ratetext must be non-null.
         if ( type_ == null || ratetext_ == null )
            throw new SAXException(getRootTag()+": Incomplete Strike - both type and value text MUST be supplied." ) ;

         // get type enum
         try {
           Strike.Type type = Strike.Type.type(type_) ;
           if ( type == null )
              throw new SAXException(getRootTag()+" Invalid type "+type_ +" specified.") ;
           else
           {
              if ( type == Strike.Type.ATMF )
                 strike_ = Strike.ATMF ;
              else if ( type == Strike.Type.ATMS )
                 strike_ = Strike.ATMS ;
              else if ( type == Strike.Type.FWD_DELTA )
                 strike_ = Strike.fwdDelta(Integer.parseInt(ratetext_)) ;
              else // absolute rate
                 strike_ = Strike.rate( Double.parseDouble(ratetext_)) ;
           }

         } catch ( NumberFormatException nfex )
         {
            throw new SAXException(getRootTag()+": Invalid rate - unable to parse rate format "+ratetext_);
         }
     }

   public Object retrieve()
   {
      return strike_ ;
   }
}
