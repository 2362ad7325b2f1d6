package css.device.common.tables;

/**
 * Command-manager translation rows shared by every session: {key, action code, sub code, send
 * formats, send names, receive formats, receive names}. Formats are BYTE (1 byte, unsigned),
 * SHORT (2 bytes, signed), USHORT (2 bytes, unsigned), INT (4 bytes, signed) and BYTES (the rest
 * of the data), all big-endian. A device refusal is answered with the 2000 row's pair.
 */
public interface CssTranslationInfoRules
{
    Object[][] cssCommandManagerRules = new Object[][] {
        { Integer.valueOf(2000), Byte.valueOf((byte) 0x00), Byte.valueOf((byte) 0x00), new String[] {}, new String[] {},
          new String[] { "BYTE", "BYTE", "BYTE" }, new String[] { "status", "ackOpcode", "ackSubOpcode" } },
        // Session start (real time status, alignment, measurement, miscellaneous) and stop
        { Integer.valueOf(2001), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x01), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(2002), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x02), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(2003), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x03), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(2004), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x04), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(2005), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x05), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2006), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x06), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2007), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x07), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2008), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x08), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        // Device commands
        { Integer.valueOf(2009), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x01), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2010), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x02), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2011), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x03), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "deviceMode" } },
        { Integer.valueOf(2012), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x04), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "protocolVersion" } },
        { Integer.valueOf(2013), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x05), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "sessionVersion" } },
        { Integer.valueOf(2014), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x06), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2015), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x07), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(2016), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x08), new String[] { "BYTE" },
          new String[] { "ChannelNumber" }, new String[] { "BYTE" }, new String[] { "ChannelNumber" } },
    };
}
