/*
 * Defines the command translation rows of the Summit alignment session. Each row ties a
 * DeviceConstants key to a one-byte action code and sub code, then to the formats and names of the
 * fields it sends and receives. Action 0x40 groups the device mode, launch time offset, test
 * pattern, mode change and alignment stop commands, with sub codes 0x01 to 0x09. Action 0x41
 * groups the battery equalization commands, with sub codes 0x01 to 0x03.
 */
package css.device.platform.summit.tables;

import css.device.common.util.DeviceConstants;

/**
 * Command-manager translation rows of the Summit alignment session: {key, action code, sub code,
 * send formats, send names, receive formats, receive names}; the formats are those of
 * CssTranslationInfoRules.
 */
public interface SummitTranslationInfoRules
{
    /**
     * Each row holds seven entries, and an empty format or name array means nothing goes that way,
     * as in the bare command rows. The receive names deviceMode, launchTimeOffset and
     * batteryEqState are the parameter names the alignment screen maker gives its mode, stored
     * offset and battery state reads. SET_LTO sends launchTimeOffset under that same name. SET_LTO
     * and SET_LTO_NEW share one send layout, a single INT, and differ only in sub code (0x03
     * against 0x04).
     */
    Object[][] SummitAlignmentRules = new Object[][] {
        { Integer.valueOf(DeviceConstants.GET_DEVICE_MODE), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x01), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "deviceMode" } },
        { Integer.valueOf(DeviceConstants.GET_LTO), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x02), new String[] {}, new String[] {},
          new String[] { "INT" }, new String[] { "launchTimeOffset" } },
        { Integer.valueOf(DeviceConstants.SET_LTO), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x03), new String[] { "INT" }, new String[] { "launchTimeOffset" },
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.SET_LTO_NEW), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x04), new String[] { "INT" }, new String[] { "launchTimeOffset" },
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.INITIATE_TEST_PATTERN), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x05), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.STOP_TEST_PATTERN), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x06), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.SET_DEVICE_IN_NORMAL_MODE), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x07), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.SET_DEVICE_IN_SERVICE_MODE), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x08), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.STOP_ALIGNMENT), Byte.valueOf((byte) 0x40), Byte.valueOf((byte) 0x09), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.ISR_GET_BATTERY_EQ), Byte.valueOf((byte) 0x41), Byte.valueOf((byte) 0x01), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "batteryEqState" } },
        { Integer.valueOf(DeviceConstants.ISR_SET_BATTERY_EQ_ON), Byte.valueOf((byte) 0x41), Byte.valueOf((byte) 0x02), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.ISR_SET_BATTERY_EQ_OFF), Byte.valueOf((byte) 0x41), Byte.valueOf((byte) 0x03), new String[] {}, new String[] {},
          new String[] {}, new String[] {} },
    };
}
