/* Stand-in for the old validating parser's resolver (com.sun.xml.parser.Resolver): hands on to crimson's. */
package com.sun.xml.parser;

import java.io.File;
import java.io.IOException;

import org.xml.sax.InputSource;

public class Resolver
{
    public static InputSource createInputSource(File file) throws IOException
    {
        return org.apache.crimson.parser.Resolver.createInputSource(file);
    }
}
