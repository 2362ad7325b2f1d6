/*
 * Stand-in for the old validating SAX1 parser (com.sun.xml.parser.ValidatingParser): crimson's
 * validating parser, seen through the SAX1 Parser interface.
 */
package com.sun.xml.parser;

import org.apache.crimson.parser.XMLReaderImpl;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

public class ValidatingParser extends XMLReaderAdapter
{
    public ValidatingParser() throws SAXException
    {
        super(validating());
    }

    private static XMLReader validating() throws SAXException
    {
        XMLReader reader = new XMLReaderImpl();
        reader.setFeature("http://xml.org/sax/features/validation", true);
        return reader;
    }
}
