package css.device.common.protocol.cmdmgr;

/**
 * Constants of the command manager protocol: transport, time-outs, session types and the raw
 * error codes that doOperation returns (the protocol multiplexer adds its offset to them).
 */
interface CmdMgrConstants
{
    /** The setting that names the device's command-manager UDP port. */
    String PORT_SETTING = "css.cmdmgr.port";
    /** The device's command-manager UDP port when the setting is absent. */
    int DEFAULT_PORT = 17000;

    /** Bytes of the three headers; shorter packets are dropped. */
    int HEADER_SIZE = 20;
    /** Largest datagram received. */
    int MAX_PACKET_SIZE = 65535;
    /** Session flags bit of a real-time push. */
    int REAL_TIME_FLAG = 0x01;

    /** Milliseconds a request waits for its reply. */
    long REPLY_TIMEOUT = 3000;
    /** Longest single wait while polling for a reply, in milliseconds. */
    long REPLY_POLL = 50;
    /** Milliseconds between two rounds of the session watchdog. */
    long WATCHDOG_PERIOD = 1000;
    /** Milliseconds an open session may hear nothing before the device is asked whether it is still there. */
    long SESSION_IDLE_TIME = 5000;

    /** Session type bytes; the command session is always open with id 0. */
    byte COMMAND_SESSION = 0;
    /**
     * Type bytes 1..4 follow the order of SESSION_TYPES in CmdManager. The start and stop keys map
     * onto these values by offset, so the order must not change.
     */
    byte REAL_TIME_STATUS_SESSION = 1;
    byte ALIGNMENT_SESSION = 2;
    byte MEASUREMENT_SESSION = 3;
    /**
     * A new session type needs a new name at the same index in SESSION_TYPES, plus start and stop
     * keys next to the existing ones.
     */
    byte MISCELLANEOUS_SESSION = 4;
    /** Session ids of the other sessions are allocated in 1..MAX_SESSION_ID. */
    int MAX_SESSION_ID = 127;

    /** Raw error: no reply within REPLY_TIMEOUT, or the session was lost. */
    int ERR_TIMEOUT = 16;
    /** Raw error: no open session of the request's session type. */
    int ERR_NO_SESSION = 17;
    /** Raw error: the key is not in the translation table. */
    int ERR_UNKNOWN_KEY = 18;
    /** Raw error: a request parameter is missing or not a number in range. */
    int ERR_BAD_PARAMETER = 19;
    /** Raw error: the datagram could not be sent. */
    int ERR_TRANSPORT = 20;
    /** Raw error: the reply does not match the request's row. */
    int ERR_BAD_REPLY = 21;
    /** Raw error: every session id is in use. */
    int ERR_NO_SESSION_ID = 22;
    /** Raw error of a device refusal; the refusal's status is added to it. */
    int ERR_REFUSED = 100;

    /** Offset the protocol multiplexer applies to command-manager errors. */
    int ERROR_OFFSET = 262144;
    /** Final error of a lost session, delivered in a real-time object (-262160). */
    int SESSION_LOST_ERROR = -ERROR_OFFSET - ERR_TIMEOUT;
}
