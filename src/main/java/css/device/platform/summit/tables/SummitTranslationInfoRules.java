package css.device.platform.summit.tables;

/**
 * Command-manager translation rows of the Summit alignment session: {key, action code, sub code,
 * send formats, send names, receive formats, receive names}; the formats are those of
 * CssTranslationInfoRules.
 */
public interface SummitTranslationInfoRules
{
    Object[][] SummitAlignmentRules = new Object[][] {
        { Integer.valueOf(2100), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x01), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "deviceMode" } },
        { Integer.valueOf(2101), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x02), new String[] {}, new String[] {},
          new String[] { "INT" }, new String[] { "launchTimeOffset" } },
        { Integer.valueOf(2103), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x03), new String[] { "INT" }, new String[] { "launchTimeOffset" },
          new String[] {}, new String[] {} },
        { Integer.valueOf(2104), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x04), new String[] { "INT" }, new String[] { "launchTimeOffset" },
          new String[] {}, new String[] {} },
        { Integer.valueOf(2105), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x05), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(2106), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x06), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(2107), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x07), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(2108), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x08), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(2109), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x09), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(4000), Byte.valueOf((byte) 0x41), Byte.valueOf((byte) 0x01), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "batteryEqState" } },
        { Integer.valueOf(4001), Byte.valueOf((byte) 0x41), Byte.valueOf((byte) 0x02), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(4002), Byte.valueOf((byte) 0x41), Byte.valueOf((byte) 0x03), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
    };
}
