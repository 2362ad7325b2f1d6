/*
 * Maps each command-manager key of the shared session commands to the action code and sub code of
 * its message, with the payload it sends and the payload it expects back. Rows fall into three
 * groups by action code: the acknowledge at 0x00/0x00, the session starts and stops at 0x01, and
 * the device commands at 0x02. Within each group, sub codes run upward from 0x01, and no two rows
 * share an action and sub code pair. In every row, each format array has the same length as the
 * names array beside it, so position n of one describes position n of the other. Empty arrays mean
 * the message has no payload in that direction.
 */
package css.device.common.tables;

import css.device.common.util.DeviceConstants;

/**
 * Command-manager translation rows shared by every session: {key, action code, sub code, send
 * formats, send names, receive formats, receive names}. Formats are BYTE (1 byte, unsigned),
 * SHORT (2 bytes, signed), USHORT (2 bytes, unsigned), INT (4 bytes, signed) and BYTES (the rest
 * of the data), all big-endian. A device refusal is answered with the 2000 row's pair.
 */
public interface CssTranslationInfoRules
{
    /**
     * A new row needs all seven columns in order, with formats and names of equal length. Its
     * action and sub code pair should also be unused. As an example, SET_CHANNEL_NUMBER is
     * 0x02/0x08: it sends one BYTE, ChannelNumber, and reads one BYTE back under the same name. So
     * channel 200 goes out as the single unsigned byte 200, and the largest channel it can carry
     * is 255. The four start rows send two bytes and expect nothing back. The acknowledge reads
     * three bytes and sends none.
     */
    Object[][] cssCommandManagerRules = new Object[][] {
        { Integer.valueOf(DeviceConstants.COMMAND_ACKNOWLEDGE_KEY), Byte.valueOf((byte) 0x00), Byte.valueOf((byte) 0x00), new String[] {}, new String[] {},
          new String[] { "BYTE", "BYTE", "BYTE" }, new String[] { "status", "ackOpcode", "ackSubOpcode" } },
        // Session start (real time status, alignment, measurement, miscellaneous) and stop
        { Integer.valueOf(DeviceConstants.START_REAL_TIME_STATUS_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x01), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.START_ALIGNMENT_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x02), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.START_MEASUREMENT_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x03), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.START_MISCELLANEOUS_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x04), new String[] { "BYTE", "BYTE" },
          new String[] { "ProtocolConnectionType", "TransmitType" }, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.STOP_REAL_TIME_STATUS_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x05), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.STOP_ALIGNMENT_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x06), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.STOP_MEASUREMENT_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x07), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.STOP_MISCELLANEOUS_SESSION_KEY), Byte.valueOf((byte) 0x01), Byte.valueOf((byte) 0x08), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        // Device commands
        { Integer.valueOf(DeviceConstants.SET_NORMAL_MODE_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x01), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.SET_SERVICE_MODE_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x02), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.GET_DEVICE_MODE_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x03), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "deviceMode" } },
        { Integer.valueOf(DeviceConstants.GET_PROTOCOL_VERSION_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x04), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "protocolVersion" } },
        { Integer.valueOf(DeviceConstants.GET_SESSION_VERSION_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x05), new String[] {}, new String[] {},
          new String[] { "BYTE" }, new String[] { "sessionVersion" } },
        { Integer.valueOf(DeviceConstants.RESTART_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x06), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.DESTROY_KEY), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x07), new String[] {}, new String[] {}, new String[] {}, new String[] {} },
        { Integer.valueOf(DeviceConstants.SET_CHANNEL_NUMBER), Byte.valueOf((byte) 0x02), Byte.valueOf((byte) 0x08), new String[] { "BYTE" },
          new String[] { "ChannelNumber" }, new String[] { "BYTE" }, new String[] { "ChannelNumber" } },
    };
}
