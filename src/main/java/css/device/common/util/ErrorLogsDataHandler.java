/*
 * Parses an error log XML file with a validating SAX parser into a vector of column objects, one
 * per Col element, each filled with that column's value from every row. Callers run
 * parseErrorLogFile first and then read getParsedTableData and getHeaderInfo; after a -1 result,
 * recoverDtdFile can append a placeholder entity to the DTD. During parsing, startElement,
 * characters and endElement share two flags and two buffers: text inside Head builds the header
 * string, and text inside each E element is collected and then split on the delimiter into one
 * value per column. A row whose field count falls short aborts the parse with a SAXException.
 */
package css.device.common.util;

import com.sun.xml.parser.Resolver;
import com.sun.xml.parser.ValidatingParser;

import css.core.util.CssConstants;
import css.core.util.ErrorLogUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Vector;
import java.util.regex.Pattern;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import pnm.util.Audit;

public class ErrorLogsDataHandler extends HandlerBase implements DocumentHandler, CssConstants
{

    private static final String FILE = "ErrorLogsDataHandler";

    /**
     * Attribute of the Log element that replaces the default field delimiter.
     */
    static String LOG_DELIM_ATTR = "delim";
    static final String DEFAULT_DELIM = "|";
    static String COL_TAG = "Col";
    static String ELEMENT_TAG = "E";
    static String LOG_TAG = "Log";
    static String COL_ATTR_1 = "type";
    static String COL_ATTR_2 = "name";
    static String HEAD_TAG = "Head";
    /**
     * Reset to "|" by each parseErrorLogFile call and possibly replaced by the Log element's delim
     * attribute; rows are split on it as a literal string.
     */
    String DELIM;

    final String DOCTYPE_TAG = "!DOCTYPE";
    /**
     * Prefix of the parser message that recoverDtdFile checks before patching the DTD.
     */
    final String UNDEFINED_ENTITY_MSG = "Reference to undefined entity";

    /**
     * Columns in the order their Col elements appear, so position i matches field i of every row.
     */
    Vector m_errorLogsData = null;

    /**
     * These flags are set in startElement and cleared in endElement, and characters uses them to
     * pick which buffer receives text.
     */
    boolean m_ElementHeaderTagStart = false;
    boolean m_ElementTagStart = false;
    /**
     * Replaced with a fresh buffer at the start of each E element, so one row's text never leaks
     * into the next.
     */
    StringBuffer strBuf = null;
    StringBuffer m_strHeaderBuf = new StringBuffer();
    /**
     * Message from the last SAXParseException; recoverDtdFile reads it, so it is set only after a
     * -1 result.
     */
    String m_parseErrorMessage = null;
    Writer out;

    /**
     * Starts at -1 and is incremented at each E end, so the first row is 0.
     */
    int m_rowIndex;

    public void startDocument() throws SAXException
    {

        return ;
    }

    public void endDocument() throws SAXException
    {

        return ;
    }

    public void setDocumentLocator(Locator locator)
    {

        return ;
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {

        return ;
    }

    public void processingInstruction(String target, String data) throws SAXException
    {

        return ;
    }

    /**
     * Returns 0 on success, -1 for a parse or validity error (message kept for recoverDtdFile), -2
     * for any other SAXException, including the row error thrown from endElement, and -3 for
     * anything else such as I/O failure. SAXParseException is caught first because it is a
     * subclass of SAXException.
     */
    public int parseErrorLogFile(String p_fileName)
    {
        Audit.audit(1009, FILE + " class", "Enter parseErrorLogFileg_fileName=" + p_fileName);
        int rc = 0;

        try
        {
            // Column data, delimiter and header are reset so one handler can parse several files
            // in turn.
            m_errorLogsData = new Vector();
            m_rowIndex = -1;
            DELIM = DEFAULT_DELIM;
            m_strHeaderBuf = new StringBuffer();

            InputSource in = Resolver.createInputSource(new File(p_fileName));

            // DTD validation
            Parser p = new ValidatingParser();
            p.setDocumentHandler(this);
            // Without this handler a validity error would be ignored by the default; here it is
            // rethrown so the parse stops and returns -1.
            p.setErrorHandler(new MyErrorHandler());
            p.parse(in);
        }
        catch (SAXParseException e)
        {
            m_parseErrorMessage = e.getMessage();
            rc = -1;
        }
        catch (SAXException e)
        {
            if (e.getException() != null)
            {
                e.getException().printStackTrace();
            }
            rc = -2;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            rc = -3;
        }
        Audit.audit(1010, FILE + " class", "Exit parseErrorLogFile: status=" + rc);
        return rc;
    }

    /**
     * Expects m_parseErrorMessage to be set by a failed parse. For a message such as "Reference to
     * undefined entity &foo;" the text between the first & and the first ; gives foo, and a
     * declaration of foo with a placeholder value is appended to the DTD. It returns -100 once
     * that write is attempted, even if it fails, and -2 for any other message.
     */
    public int recoverDtdFile()
    {
        // return values:
        int RC_OK = 0;           // Success
        int RC_ERROR = -1;       // General error
        int RC_FATALERROR = -2;  // General error
        int RC_ERROR_PREVIOUSLY_HANDLED = -100;

        int rc = RC_FATALERROR;

        // recover the dtd file if the error was a reference to an undefined entity
        if (m_parseErrorMessage.startsWith(UNDEFINED_ENTITY_MSG))
        {
            String entityName = m_parseErrorMessage.substring(m_parseErrorMessage.indexOf("&") + 1, m_parseErrorMessage.indexOf(";"));
            String dtdFileName = ErrorLogUtilities.getDtdFileName();
            if (entityName != null && dtdFileName != null)
            {
                try
                {
                    // The second argument opens the file in append mode, so existing declarations
                    // stay.
                    FileWriter dtdWriter = new FileWriter(dtdFileName, true);
                    dtdWriter.write("<!ENTITY " + entityName + " \"ERROR! Entry not found in DTD file.\">");
                    dtdWriter.close();
                }
                catch (Exception e)
                {
                    Audit.audit(1002, "ErrorLogsDataHandler", "Unable to recover dtd file.");
                }
                rc = RC_ERROR_PREVIOUSLY_HANDLED;
            }
        }

        return rc;
    }

    public Vector getParsedTableData()
    {
        return m_errorLogsData;
    }

    /**
     * Reads the file as plain text and takes the first line containing !DOCTYPE; the name is the
     * text between its first and last double quote, so a line ending SYSTEM "errlog.dtd"> yields
     * errlog.dtd. Returns null when no such line exists or reading fails.
     */
    public String getDtdFileNameFromErrorLog(String p_fileName)
    {
        String dtdFileName = null;
        String line = null;

        BufferedReader ErrorLog = null;

        try
        {
            // Read the file again, to find the dtd file
            //
            File ErrorLogFile = new File(p_fileName);

            FileInputStream fis = new FileInputStream(ErrorLogFile);
            InputStreamReader isr = new InputStreamReader(fis);
            ErrorLog = new BufferedReader(isr);

            while ((line = ErrorLog.readLine()) != null)
            {
                if (line.indexOf("!DOCTYPE") >= 0)
                {
                    int startIndex = line.indexOf("\"") + 1;
                    int endIndex = line.lastIndexOf("\"");
                    dtdFileName = line.substring(startIndex, endIndex);
                    break;
                }
            }

            // close the error log file
            ErrorLog.close();
            isr.close();
            fis.close();

        }
        catch (Exception e)
        {
            Audit.audit(1002, FILE + " class", "Unable to get dtd file name.");
            // close the error log file the exception left open
            try
            {
                if (ErrorLog != null)
                    ErrorLog.close();
            }
            catch (Exception e1)
            {
            }
        }

        return dtdFileName;

    }



    public String getHeaderInfo()
    {

        return m_strHeaderBuf.toString();
    }



    /**
     * Tags are matched case-insensitively. Log is checked on its own, so its last delim attribute
     * wins; Col, E and Head are mutually exclusive branches.
     */
    public void startElement(String tag, AttributeList attrs) throws SAXException
    {
        Audit.audit(1009, FILE + " class", "Enter startElementtag=" + tag + "attrs=" + attrs);
        if (tag.equalsIgnoreCase(LOG_TAG))
        {
            // Start of log file tag
            // check if a delimeter character is specified
            for (int i = 0; i < attrs.getLength(); i++)
            {
                if (attrs.getName(i).equalsIgnoreCase(LOG_DELIM_ATTR))
                {
                    DELIM = attrs.getValue(i);
                }
            }
        }
        // Columns must come before rows, because each row is split against the column count known
        // when its E element ends.
        if (tag.equalsIgnoreCase(COL_TAG))
        {
            // It's the col tag
            ErrorLogsColInfo colInfo = new ErrorLogsColInfo();
            String colXmlType = "", colType = "", colName = "";
            String name;
            for (int i = 0; i < attrs.getLength(); i++)
            {
                name = attrs.getName(i);
                if (name.equalsIgnoreCase(COL_ATTR_1))
                {
                    // The type attribute fills two fields: its value (for example epochTime, which
                    // the table model checks) and the attribute type the parser reports from the
                    // DTD. Attributes that are absent leave an empty string.
                    colXmlType = attrs.getType(i);
                    colType = attrs.getValue(i);
                }
                else if (name.equalsIgnoreCase(COL_ATTR_2))
                {
                    colName = attrs.getValue(i);
                }
            }
            colInfo.setColInfo(colName, colType, colXmlType);
            m_errorLogsData.addElement(colInfo);
        }
        else if (tag.equalsIgnoreCase(ELEMENT_TAG))
        {
            m_ElementTagStart = true;
            strBuf = new StringBuffer();
        }
        else if (tag.equalsIgnoreCase(HEAD_TAG))
        {
            m_ElementHeaderTagStart = true;
        }
        Audit.audit(1010, FILE + " class", "Exit startElement");
    }

    public void endElement(String tag) throws SAXException
    {
        Audit.audit(1009, FILE + " class", "Enter endElementname=" + tag);
        // At the end of each row the buffered text is split into the columns; a nonzero result
        // becomes a SAXException that stops the parse.
        if (tag.equalsIgnoreCase(ELEMENT_TAG))
        {
            m_rowIndex++;
            m_ElementTagStart = false;
            int rc = parseErrorLogsTableData();
            if (rc != 0)
            {
                throw new SAXException("Error Parsing: Invalid Row Data, Row# " + rc);
            }
        }
        else if (tag.equalsIgnoreCase(HEAD_TAG))
        {
            m_ElementHeaderTagStart = false;
        }
        Audit.audit(1010, FILE + " class", "Exit endElement");
    }

    /**
     * Returns 0 when every column got a field and -1 otherwise. Extra fields beyond the column
     * count are ignored.
     */
    public int parseErrorLogsTableData()
    {
        Audit.audit(1009, FILE + " class", "Enter parseErrorLogsTableData");
        int rc = 0;
        try
        {
            String inputString = strBuf.toString();

            // Split the row data on the delimiter, one field per column, empty fields included
            String[] fields = inputString.split(Pattern.quote(DELIM), -1);
            // With delimiter "|" and row "a||c|", the -1 limit keeps trailing empties, giving four
            // fields a, empty, c, empty. With three columns and row "a|b", columns 0 and 1 still
            // receive a and b before column 2 fails, so the columns become uneven in length.
            for (int i = 0; i < m_errorLogsData.size(); i++)
            {
                if (i < fields.length)
                {
                    ((ErrorLogsColInfo)m_errorLogsData.elementAt(i)).addColValue(fields[i]);
                }
                else
                {
                    Audit.audit(1002, FILE + " class", "parseErrorLogsTableData: error in storing error log data");
                    rc = -1;
                }
            }
        }

        catch (Exception e)
        {
            Audit.audit(1002, FILE + " class", "parseErrorLogsTableData: generic Exception :" + e);
            rc = -1;
        }
        Audit.audit(1010, FILE + " class", "Exit parseErrorLogsTableData:status " + rc);
        return rc;
    }

    /**
     * SAX may deliver one element's text in several calls, so characters are appended rather than
     * assigned. Text outside E and Head is dropped, and E takes precedence if both flags are set.
     */
    public void characters(char[] buf, int offset, int len) throws SAXException
    {
        Audit.audit(1009, FILE + " class", "Enter charactersbuf[]=" + buf + " offset=" + offset + " len=" + len);
        int index;
        for (index = 0; index < len; index++)
        {
            if (m_ElementTagStart == true)
            {
                strBuf.append(buf[offset + index]);
            }
            else if (m_ElementHeaderTagStart)
            {
                m_strHeaderBuf.append(buf[offset + index]);
            }
        }
        Audit.audit(1010, FILE + " class", "Exit characters ");
        return ;
    }

    /**
     * Dumps each column's name followed by its values to standard output, column by column rather
     * than row by row.
     */
    public void printTable()
    {
        Audit.audit(1009, FILE + " class", "Enter printTable");
        if (m_errorLogsData == null)
        {
            System.out.println("m_errorLogsData = null");
            return;
        }
        System.out.println("********** START TABLE DATA **********");
        for (int i = 0; i < m_errorLogsData.size(); i++)
        {
            ErrorLogsColInfo col = (ErrorLogsColInfo)m_errorLogsData.elementAt(i);
            System.out.println(col.getColName());
            System.out.println("_________________");
            Vector colValues = col.getColValues();
            for (int j = 0; j < colValues.size(); j++)
            {
                System.out.println((String)colValues.elementAt(j));
            }
            System.out.println("_________________");
        }
        System.out.println("********** END TABLE DATA **********");
        Audit.audit(1010, FILE + " class", "Exit printTable");
    }
    /**
     * error rethrows so validity errors abort the parse, warning only logs, and fatalError is
     * inherited from HandlerBase.
     */
    static class MyErrorHandler extends HandlerBase
    {
        public void error(SAXParseException e) throws SAXParseException
        {
            Audit.audit(1002, FILE + " class", "MyErrorHandler" + e.getMessage());
            throw e;
        }

        public void warning(SAXParseException e) throws SAXParseException
        {
            Audit.audit(1002, FILE + " class", "MyErrorHandler" + "** Warning, " + "line " + e.getLineNumber() + ", " + "uri " + e.getSystemId() + "   " + e.getMessage());
        }
    }
}
