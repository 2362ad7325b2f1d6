/*
 * Models one command-manager packet as three nested headers plus a payload, and converts it to and
 * from a byte array. Both constructors fill every header with fixed defaults. setData then grows
 * the three size fields by the payload's length change. pack writes a 20-byte header (7 protocol,
 * 8 session and 5 command bytes), each two-byte field big-endian, followed by the payload. unpack
 * reads the same layout back, rebuilding two-byte fields through getInt and copying the payload
 * from offset 20.
 */
package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

/**
 * One-byte wire values are kept in short fields and two-byte wire values in int fields; each
 * getter casts back to the wire width.
 */
class Datagram implements CmdMgrConstants, CssConstants, DeviceConstants {
   private short m_protocolVersionNumber;
   private int m_protocolPacketSize;
   private int m_protocolFlags;
   /**
    * Fixed at 7 by the constructors, the length of the protocol header that pack writes before the
    * session header.
    */
   private short m_protocolStartOfData;
   private short m_protocolSequenceNumber;

   private short m_sessionVersionNumber;
   private short m_sessionType;
   private short m_sessionID;
   /**
    * Counts session header plus command header plus payload: it starts at 13 (8 + 5) and setData
    * adds the payload length.
    */
   private int m_sessionPacketSize;
   private int m_sessionFlags;
   /**
    * Fixed at 8, the length of the session header.
    */
   private short m_sessionStartOfData;

   private short m_opcode;
   private short m_subOpcode;
               
   /**
    * Payload byte count; pack copies exactly this many bytes from m_data, so the two must agree.
    */
   private int m_dataSize;
   /**
    * Fixed at 5, the length of the command header (opcode, sub-opcode, two size bytes, this
    * field).
    */
   private short m_startOfData;
   private byte[] m_data;

   public Datagram() {
      Audit.audit(1011, this.toString(), "Enter Datagram.Datagram.");

      m_protocolVersionNumber = 1;
      // pack allocates its buffer with this length, so it must cover the 20 header bytes plus
      // m_dataSize.
      m_protocolPacketSize = HEADER_SIZE;
      m_protocolFlags = 0;
      m_protocolStartOfData = 7;
      m_protocolSequenceNumber = 0;

      m_sessionVersionNumber = 1;
      m_sessionType = 0;
      m_sessionID = 0;
      m_sessionPacketSize = 13;
      m_sessionFlags = 0;
      m_sessionStartOfData = 8;

      m_opcode = 0;
      m_subOpcode = 0;
                  
      m_dataSize = 0;
      m_startOfData = 5;
      m_data = null;

      Audit.audit(1012, this.toString(), "Exit Datagram.Datagram. " + datagramString());
   }

   /**
    * Byte arguments widen with sign extension into the short fields, so an opcode of (byte)0x80 is
    * stored as -128; getOpcode casts back and recovers the same byte.
    */
   public Datagram(byte sessionType, byte sessionID, byte opcode, byte subOpcode) {
      Audit.audit(1011, this.toString(), "Enter Datagram.Datagram.  g_sessionID = " + sessionID + " g_opcode = " + opcode + " g_subOpcode = " + subOpcode);

      m_protocolVersionNumber = 1;
      m_protocolPacketSize = HEADER_SIZE;
      m_protocolFlags = 0;
      m_protocolStartOfData = 7;
      m_protocolSequenceNumber = 0;

      m_sessionVersionNumber = 1;
      m_sessionType = sessionType;
      m_sessionID = sessionID;
      m_sessionPacketSize = 13;
      m_sessionFlags = 0;
      m_sessionStartOfData = 8;

      m_opcode = opcode;
      m_subOpcode = subOpcode;

      m_dataSize = 0;
      m_startOfData = 5;
      m_data = null;

      Audit.audit(1012, this.toString(), "Exit Datagram.Datagram. " + datagramString());
   }

   public byte getProtocolVersionNumber() {
      Audit.audit(1011, this.toString(), "Enter getProtocolVersionNumber. Value = " + m_protocolVersionNumber);
      // The casts truncate to the wire width: a protocol packet size of 40000 comes back from
      // getProtocolPacketSize as -25536.
      return (byte) m_protocolVersionNumber;
   }
   public short getProtocolPacketSize() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getProtocolPacketSize. Value = " + m_protocolPacketSize);
      return (short) m_protocolPacketSize;
   }
   public short getProtocolFlags() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getProtocolFlags. Value = " + m_protocolFlags);
      return (short) m_protocolFlags;
   }
   public byte getProtocolSequenceNumber() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getProtocolSequenceNumber. Value = " + m_protocolSequenceNumber);
      return (byte) m_protocolSequenceNumber;
   }
   public byte getProtocolStartOfData() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getProtocolStartOfData. Value = " + m_protocolStartOfData);
      return (byte) m_protocolStartOfData;
   }
   public byte getSessionVersionNumber() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSessionVersionNumber. Value = " + m_sessionVersionNumber);
      return (byte) m_sessionVersionNumber;
   }
   public byte getSessionType() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSessionType. Value = " + m_sessionType);
      return (byte) m_sessionType;
   }
   public byte getSessionID() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSessionID. Value = " + m_sessionID);
      return (byte) m_sessionID;
   }
   public short getSessionPacketSize() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSessionPacketSize. Value = " + m_sessionPacketSize);
      return (short) m_sessionPacketSize;
   }
   public short getSessionFlags() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSessionFlags. Value = " + m_sessionFlags);
      return (short) m_sessionFlags;
   }
   public byte getSessionStartOfData() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSessionStartOfData. Value = " + m_sessionStartOfData);
      return (byte) m_sessionStartOfData;
   }
   public byte getOpcode() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getOpcode. Value = " + m_opcode);
      return (byte) m_opcode;
   }
   public byte getSubOpcode() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getSubOpcode. Value = " + m_subOpcode);
      return (byte) m_subOpcode;
   }
   public short getDataSize() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getDataSize. Value = " + m_dataSize);
      return (short) m_dataSize;
   }
   public byte getStartOfData() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getStartOfData. Value = " + m_startOfData);
      return (byte) m_startOfData;
   }
   public byte[] getData() {
      Audit.audit(1011, this.toString(), "Enter Datagram.getData.");
      return m_data;
   }
   private void setProtocolVersionNumber(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setProtocolVersionNumber. Value = " + value);
      // Clearing and then OR-ing in a byte acts as a sign-extending assignment: a value of -1
      // leaves the field at -1, not 255.
      m_protocolVersionNumber = 0;
      m_protocolVersionNumber |= value;
   }
   private void setProtocolPacketSize(short value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setProtocolPacketSize. Value = " + value);
      m_protocolPacketSize = 0;
      // A negative short gives a negative int here, yet pack still writes 0xFF 0xFF for -1 because
      // it masks each byte.
      m_protocolPacketSize |= value;
   }
   public void setProtocolFlags(short value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setProtocolFlags. Value = " + value);
      m_protocolFlags = 0;
      m_protocolFlags |= value;
   }
   private void setProtocolStartOfData(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setProtocolStartOfData. Value = " + value);
      m_protocolStartOfData = 0;
      m_protocolStartOfData |= value;
   }
   public void setProtocolSequenceNumber(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setProtocolSequenceNumber. Value = " + value);
      m_protocolSequenceNumber = 0;
      m_protocolSequenceNumber |= value;
   }
   private void setSessionVersionNumber(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSessionVersionNumber. Value = " + value);
      m_sessionVersionNumber = 0;
      m_sessionVersionNumber |= value;
   }
   public void setSessionType(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSessionType. Value = " + value);
      m_sessionType = 0;
      m_sessionType |= value;
   }
   public void setSessionID(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSessionID. Value = " + value);
      m_sessionID = 0;
      m_sessionID |= value;
   }
   private void setSessionPacketSize(short value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSessionPacketSize. Value = " + value);
      m_sessionPacketSize = 0;
      m_sessionPacketSize |= value;
   }
   public void setSessionFlags(short value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSessionFlags. Value = " + value);
      m_sessionFlags = 0;
      m_sessionFlags |= value;
   }
   private void setSessionStartOfData(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSessionStartOfData. Value = " + value);
      m_sessionStartOfData = 0;
      m_sessionStartOfData |= value;
   }
   public void setOpcode(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setOpcode. Value = " + value);
      m_opcode = 0;
      m_opcode |= value;
   }
   public void setSubOpcode(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setSubOpcode. Value = " + value);
      m_subOpcode = 0;
      m_subOpcode |= value;
   }
   private void setDataSize(short value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setDataSize. Value = " + value);
      m_dataSize = 0;
      m_dataSize |= value;
   }
   private void setStartOfData(byte value) {
      Audit.audit(1011, this.toString(), "Enter Datagram.setStartOfData. Value = " + value);
      m_startOfData = 0;
      m_startOfData |= value;
   }

   /**
    * Stores the array itself and moves m_dataSize and both packet sizes by the difference from the
    * previous payload's length, so they stay in step across repeated calls. Example from the
    * constructor defaults: setting 10 bytes makes m_dataSize 10 and m_sessionPacketSize 23; then
    * setting 4 bytes subtracts 6, giving 4 and 17. A null array throws NullPointerException in
    * bufferString before any field changes.
    */
   public void setData(byte[] data) {
      int lengthChange = 0;
      Audit.audit(1011, this.toString(), "Enter Datagram.setData. Value = " + bufferString(data));

      // Size change relative to the previously set data
      if (m_data != null) {
         lengthChange = data.length - m_data.length;
      }
      else {
         lengthChange = data.length;
      }

      m_data = data;
      m_dataSize += lengthChange;
      m_sessionPacketSize += lengthChange;
      m_protocolPacketSize += lengthChange;
   }

   /**
    * 13 is the session header plus the command header, the same sum that setData keeps in
    * m_sessionPacketSize.
    */
   private int calcSessionPacketSize() {
      Audit.audit(1011, this.toString(), "Enter Datagram.calcSessionPacketSize. Value = " + (13 + m_dataSize));
      return 13 + m_dataSize;
   }
   
   /**
    * 15 is 7 + 8, the offset at which pack starts the command header.
    */
   private int calcSessionDataStart() {
      Audit.audit(1011, this.toString(), "Enter Datagram.calcSessionDataStart. Value = " + 15);
      return 15;
   }



   /**
    * The buffer length comes from m_protocolPacketSize and is not recomputed. It must be at least
    * 20 + m_dataSize, or the writes throw ArrayIndexOutOfBoundsException; any extra bytes stay
    * zero.
    */
   public byte[] pack() {
      int bufferIndex = 0;
      byte buffer[] = new byte[m_protocolPacketSize];

      Audit.audit(1011, this.toString(), "Enter Datagram.pack.\n" + this.datagramString());

      // Protocol header, session header and command header, followed by the data
      buffer[bufferIndex++] = (byte)m_protocolVersionNumber;
      // Two-byte fields go high byte first: a packet size of 300 (0x012C) is written as 0x01, then
      // 0x2C.
      buffer[bufferIndex++] = (byte)((m_protocolPacketSize & 0xFF00) >> 8);
      buffer[bufferIndex++] = (byte)(m_protocolPacketSize & 0xFF);
      buffer[bufferIndex++] = (byte)((m_protocolFlags & 0xFF00) >> 8);
      buffer[bufferIndex++] = (byte)((m_protocolFlags & 0xFF));
      buffer[bufferIndex++] = (byte)m_protocolStartOfData;
      buffer[bufferIndex++] = (byte)m_protocolSequenceNumber;

      // The session header starts at offset 7, matching m_protocolStartOfData.
      buffer[bufferIndex++] = (byte)m_sessionVersionNumber;
      buffer[bufferIndex++] = (byte)((m_sessionPacketSize & 0xFF00) >> 8);
      buffer[bufferIndex++] = (byte)(m_sessionPacketSize & 0xFF);
      buffer[bufferIndex++] = (byte)m_sessionType;
      buffer[bufferIndex++] = (byte)m_sessionID;
      buffer[bufferIndex++] = (byte)((m_sessionFlags & 0xFF00) >> 8);
      buffer[bufferIndex++] = (byte)((m_sessionFlags& 0xFF));
      buffer[bufferIndex++] = (byte)m_sessionStartOfData;
      
      // The command header starts at offset 15.
      buffer[bufferIndex++] = (byte)m_opcode;
      buffer[bufferIndex++] = (byte)m_subOpcode;

      buffer[bufferIndex++] = (byte)((m_dataSize & 0xFF00) >> 8);
      buffer[bufferIndex++] = (byte)(m_dataSize & 0xFF);
      buffer[bufferIndex++] = (byte)m_startOfData;

      // The payload begins at offset 20; with a null m_data only a data size of 0 avoids
      // NullPointerException.
      for(int i = 0; i < m_dataSize; i++) {
         buffer[bufferIndex+i] = m_data[i];
      }
      Audit.audit(1012, this.toString(), "Exit Datagram.pack. Buffer = ");
      return buffer;
   }

   /**
    * Reads fields at the fixed offsets pack uses; the start-of-data values are stored but not used
    * to position reads. A buffer shorter than 20 bytes throws ArrayIndexOutOfBoundsException,
    * leaving the fields read so far already overwritten.
    */
   public void unpack(byte[] buffer) {
      int bufferIndex = 0;

      Audit.audit(1011, this.toString(), "Enter Datagram.unpack.");

      m_protocolVersionNumber = 0;
      // One-byte fields are sign-extended, so a received 0xC8 is held as -56; the getters cast it
      // back to the same byte.
      m_protocolVersionNumber |= buffer[bufferIndex++];

      // Two-byte fields come through getInt, so they land in 0..65535.
      m_protocolPacketSize = getInt(buffer[bufferIndex],buffer[bufferIndex+1]);
      bufferIndex += 2;
      m_protocolFlags = getInt(buffer[bufferIndex],buffer[bufferIndex+1]);
      bufferIndex += 2;
      
      m_protocolStartOfData = 0;
      m_protocolStartOfData |= buffer[bufferIndex++];
      m_protocolSequenceNumber = 0;      
      m_protocolSequenceNumber |= buffer[bufferIndex++];

      m_sessionVersionNumber = 0;
      m_sessionVersionNumber |= buffer[bufferIndex++];
      m_sessionPacketSize = getInt(buffer[bufferIndex],buffer[bufferIndex+1]);
      bufferIndex += 2;

      m_sessionType = 0;
      m_sessionType |= buffer[bufferIndex++];
      m_sessionID = 0;
      m_sessionID |= buffer[bufferIndex++];
      m_sessionFlags = getInt(buffer[bufferIndex],buffer[bufferIndex+1]);
      bufferIndex += 2;

      m_sessionStartOfData = 0;
      m_sessionStartOfData |= buffer[bufferIndex++];

      m_opcode = 0;
      m_opcode |= buffer[bufferIndex++];
      m_subOpcode = 0;
      m_subOpcode |= buffer[bufferIndex++];

      m_dataSize = getInt(buffer[bufferIndex],buffer[bufferIndex+1]);
      bufferIndex += 2;

      m_startOfData = 0;
      m_startOfData |= buffer[bufferIndex++];

      // Example: a 26-byte buffer leaves 6 payload bytes, so a declared data size of 10 is logged
      // and cut to 6. m_data and m_dataSize then match what was received, while the packet size
      // fields keep their received values.
      int available = buffer.length - bufferIndex;
      if (m_dataSize > available) {
         Audit.audit(1001, this.toString(), "Datagram.unpack: data size " + m_dataSize + " exceeds the " + available + " bytes received.");
         m_dataSize = Math.max(available, 0);
      }

      // m_data is always replaced, with a zero-length array when there is no payload, so a later
      // setData measures its change from this length.
      m_data = new byte[m_dataSize];
      for(int i = 0; i < m_dataSize; i++) {
         m_data[i] = buffer[bufferIndex+i];
      }
      Audit.audit(1012, this.toString(), "Exit Datagram.unpack. \n" + this.datagramString());
   }

   /**
    * Masks each byte to 0..255 before combining, so sign extension cannot reach the result: bytes
    * 0x01 and (byte)0xFF give (1 << 8) | 255 = 511, never a negative value.
    */
   public int getInt(byte g_high, byte g_low) {
      int high = 0;
      int low = 0;
      int temp = 0;

      high = g_high & 0xFF;
      low = g_low & 0xFF;

      Audit.audit(1011, this.toString(), "Exit Datagram.pack. g_high = " + g_high + " g_low = " + g_low);
      
      temp = (high << 8) | low;

      Audit.audit(1011, this.toString(), "Exit Datagram.getInt. temp = " + temp);

      return temp;
   }

   /**
    * Builds a multi-line dump of every field, followed by the payload decoded as text with the
    * platform default charset; a null payload leaves the Data line empty.
    */
   public String datagramString() {
      String datagram = new String();
      String header = new String();

      header = "ProtocolVersionNumber = " + m_protocolVersionNumber + "\n" +
               "ProtocolPacketSize = " + m_protocolPacketSize + "\n" + 
               "ProtocolFlags = " + m_protocolFlags + "\n" +
               "ProtocolStartOfData = " + m_protocolStartOfData + "\n" + 
               "ProtocolSequenceNumber = " + m_protocolSequenceNumber + "\n" +

               "SessionVersionNumber = " + m_sessionVersionNumber + "\n" +
               "SessionType = " + m_sessionType + "\n" + "SessionID = " + m_sessionID + "\n" +
               "SessionPacketSize = " + m_sessionPacketSize + "\n" + 
               "SessionFlags = " + m_sessionFlags + "\n" + 
               "SessionStartOfData = " + m_sessionStartOfData + "\n" + 

               "Opcode = " + m_opcode + "\n" + "SubOpcode = " + m_subOpcode + "\n" +
               "DataSize = " + m_dataSize + "\n" + "StartOfData = " + m_startOfData + "\n" +
               "Data = ";

      datagram += new String(header);
      
      if(m_data != null) {
         datagram += new String(m_data);
      }

      return datagram;
   }

   /**
    * Decodes with the platform default charset; a null buffer throws NullPointerException.
    */
   public String bufferString(byte[] buffer) {
      return new String(buffer);
   }
}
