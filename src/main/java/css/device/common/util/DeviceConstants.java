/*
 * Gathers the keys, names and file locations used across the device layer into one constant
 * interface. It holds integer keys that tag commands sent to devices and responses coming back,
 * string names for session types and property entries, and paths to per-device error message
 * files. The integer keys are grouped in numeric blocks in the 2000s, 3000s, 4000s and 5000s.
 * Nothing here checks that a value is unique, so a new key has to be taken by hand from a free
 * slot in its block. Every int and literal String is a compile-time constant copied into each
 * class that reads it, while the file paths are computed once, when the interface is initialized.
 */
package css.device.common.util;

import pnm.util.path.PathConstants;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers below add nothing. A class that implements this interface can use every name
 * unqualified; other classes write DeviceConstants.NAME.
 */
public interface DeviceConstants {

    /**
     * LOG_CLOSE_POPOUP key is used to store the Log Close Confirmation
     * by the user.
     */
	public static final String LOG_CLOSE_POPOUP = "log_close_confirmation";
	
	/**
	 * Not a compile-time constant, because it calls toString() on PathConstants.CSS_TEMPDIR_CHAIN.
	 * It is therefore computed once, when this interface is first initialized, rather than inlined
	 * into callers. The relative tail is appended with no separator, so the chain's string form
	 * must already end in one for the path to resolve.
	 */
	public static final String LSS_SERVICE_ERROR_MESSAGES_FILE = 
		PathConstants.CSS_TEMPDIR_CHAIN.toString() +
		"css/device/lss/util/lss_error_msg.txt";
	
	/**
	 * Built with the same prefix-plus-tail pattern as the other six error message paths. If
	 * evaluating the prefix throws during initialization, the JVM raises
	 * ExceptionInInitializerError, and later reads of these non-constant fields fail with
	 * NoClassDefFoundError.
	 */
	public static final String ISR_SERVICE_ERROR_MESSAGES_FILE = 
		PathConstants.CSS_TEMPDIR_CHAIN.toString() +
		"css/device/isr/util/isr_error_msg.txt";
	
	public static final String COMPARATOR_SERVICE_ERROR_MESSAGES_FILE = 
		PathConstants.CSS_TEMPDIR_CHAIN.toString() +
		"css/device/cm/util/cm_error_msg.txt";
	
	public static final String QUANTAR_SERVICE_ERROR_MESSAGES_FILE = 
		PathConstants.CSS_TEMPDIR_CHAIN.toString() +
		"css/device/quantar/util/quantar_error_msg.txt";
	
	public static final String COMMON_SERVICE_ERROR_MESSAGES_FILE = 
		PathConstants.CSS_TEMPDIR_CHAIN.toString() +
		"css/device/common/util/DeviceErrorMsg.txt";

	public static final String BR_SERVICE_ERROR_MESSAGES_FILE = 
		PathConstants.CSS_TEMPDIR_CHAIN.toString() +
		"css/device/platform/common/util/platform_error_msg.txt";
    
    public static final String SC_SERVICE_ERROR_MESSAGES_FILE = 
        PathConstants.CSS_TEMPDIR_CHAIN.toString() +
        "css/device/sc_platform/common/util/sc_platform_error_msg.txt";
	
    /**
     * A single-digit key, far below the 2000-and-up ranges, so it matches none of the message keys
     * declared here.
     */
    public static final int SCREEN_GET_AGENT_STATE_KEY = 4;

	/**
	 * Sits one below START_REAL_TIME_STATUS_SESSION_KEY and opens the 2000 block that the session
	 * keys continue.
	 */
	public static final int COMMAND_ACKNOWLEDGE_KEY=2000;
	
	// Session type(s)
	public static final String COMMAND_SESSION_TYPE = "command";
	/**
	 * Session types are literal Strings, so a match needs equals(). Literals are interned, but a
	 * value built at run time is a different object, so == is not a reliable test.
	 */
	public static final String ALIGNMENT_SESSION_TYPE = "alignment";
	public static final String MEASUREMENT_SESSION_TYPE = "measurement";
	public static final String MISCELLANEOUS_SESSION_TYPE = "miscellaneous";
	public static final String REAL_TIME_STATUS_SESSION_TYPE = "real_time_status";

	// Command Manager Keys(s)
	public static final int START_REAL_TIME_STATUS_SESSION_KEY=2001;
	/**
	 * Start keys run from 2001 to 2004, and the matching stop keys from 2005 to 2008 in the same
	 * order. Each stop value is therefore its start value plus four; for example,
	 * START_ALIGNMENT_SESSION_KEY 2002 pairs with STOP_ALIGNMENT_SESSION_KEY 2006.
	 */
	public static final int START_ALIGNMENT_SESSION_KEY=2002;
	public static final int START_MEASUREMENT_SESSION_KEY=2003;
	public static final int START_MISCELLANEOUS_SESSION_KEY=2004;
	public static final int STOP_REAL_TIME_STATUS_SESSION_KEY=2005;
	public static final int STOP_ALIGNMENT_SESSION_KEY=2006;
	public static final int STOP_MEASUREMENT_SESSION_KEY=2007;
	public static final int STOP_MISCELLANEOUS_SESSION_KEY=2008;
	public static final int SET_NORMAL_MODE_KEY=2009;
	public static final int SET_SERVICE_MODE_KEY=2010;
	public static final int GET_DEVICE_MODE_KEY=2011;
	public static final int GET_PROTOCOL_VERSION_KEY=2012;
    public static final int GET_SESSION_VERSION_KEY=2013;
    public static final int RESTART_KEY=2014;
    public static final int DESTROY_KEY=2015;
    public static final int SET_CHANNEL_NUMBER=2016;
    public static final int SET_COMPARATOR_ENABLE=2017;
    public static final int SET_COMPARATOR_DISABLE=2018;
    public static final int GET_COMPARATOR_STATE=2019;
    /**
     * The keys above stop at 2019, which leaves 2020 to 2048 unassigned below this value. The
     * Platform Manager block at 2100 lies above it.
     */
    public static final int LAST_COMMAND_MANAGER_KEY=2049;
	
	/**
	 * Opens a separate 3000 block that runs without gaps from 3001 to 3008. Values 3009 to 3049
	 * are unassigned before GET_BATTERY_STATE.
	 */
	public static final int START_RTS_DISPLAY_KEY=3001;
    public static final int LOCAL_CONTROL_KEY=3002;
    public static final int GET_LINK_DELAY_KEY=3003;
    public static final int SET_VOTE_DISABLE_KEY=3004;
    public static final int CLEAR_VOTE_DISABLE_KEY=3005;
    public static final int SET_FORCE_VOTE_KEY=3006;
    public static final int CLEAR_FORCE_VOTE_KEY=3007;
	public static final int STOP_COMPARATOR_RTS_SESSION=3008;
	
    public static final int GET_BATTERY_STATE = 3050;
    public static final int START_BATTERY = 3051;
    public static final int STOP_BATTERY = 3052;
    public static final int START_ALIGNMENT = 3053;
    public static final int STOP_COMPARATOR_ALIGNMENT = 3054;
    /**
     * The 3050 run closes at 3055. The next keys resume at 3100 and continue one by one up to
     * COMPARATOR_STATE_RESPONSE at 3106, the top of the 3000 block.
     */
    public static final int ALIGNMENT_RESPONSE = 3055;
    
    public static final int SET_FAN_ON_KEY=3100;
    public static final int SET_FAN_AUTO_KEY=3101;

    public static final int STOP_COMPARATOR_MEASUREMENT = 3102;
    
    public static final int START_V52_TEST_PATTERN = 3103;
    public static final int STOP_V52_TEST_PATTERN = 3104;
    public static final int V52_TEST_PATTERN_RESPONSE = 3105;
    
    public static final int COMPARATOR_STATE_RESPONSE = 3106;
	
	// Command(s) to send to devices used by Platform Manager(s)
	public static final int GET_DEVICE_MODE=2100;
	/**
	 * GET_DEVICE_MODE, declared just above at 2100, is a different number from GET_DEVICE_MODE_KEY
	 * at 2011, so the two names are not interchangeable. This run continues to 2109.
	 */
	public static final int GET_LTO=2101;
	public static final int SET_CAL_INJECTION_POINT=2102;
	public static final int SET_LTO=2103;
	public static final int SET_LTO_NEW=2104;
	public static final int INITIATE_TEST_PATTERN=2105;
	public static final int STOP_TEST_PATTERN=2106;
	/**
	 * In the same way, 2107 and 2108 differ from SET_NORMAL_MODE_KEY (2009) and
	 * SET_SERVICE_MODE_KEY (2010).
	 */
	public static final int SET_DEVICE_IN_NORMAL_MODE=2107;
	public static final int SET_DEVICE_IN_SERVICE_MODE=2108;
	public static final int STOP_ALIGNMENT=2109;
	// Response(s) received from driver for commands issued to device(s) used
	public static final int CAL_INJECTION_POINT_RESPONSE=2110;
	/**
	 * Numbering carries on from the command run without a gap, from 2110 through 2113.
	 */
	public static final int START_PA_ALIGNMENT=2111;
	public static final int PA_ALIGNMENT_RESPONSE=2112;
	public static final int PA_ALIGNMENT_ERROR_RESPONSE=2113;

    /**
     * A new run opens at 2150. Its first two values are declared again below by
     * START_TX_METERING_KEY and STOP_TX_METERING_KEY.
     */
    public static final int TRANSMITTER_ENABLE=2150;
    public static final int TRANSMITTER_DISABLE=2151;
    public static final int RECEIVER_ENABLE=2152;
    public static final int RECEIVER_DISABLE=2153;
    public static final int START_RTD=2154;
    public static final int STOP_REAL_TIME_SESSION=2155;
    
    // Response(s) received from driver(s) for command(s)
    public static final int EXCITER_STATUS_RESPONSE=2156;
    /**
     * Responses run without gaps from 2156 to 2174, directly after STOP_REAL_TIME_SESSION at 2155.
     */
    public static final int RECEIVER_STATUS_RESPONSE=2157;
    public static final int TXSYNTHESIZER_STATUS_RESPONSE=2158;
    public static final int RXSYNTHESIZER_STATUS_RESPONSE=2159;
    public static final int POWERAMPLIFIER_STATUS_RESPONSE=2160;
    public static final int CONTROL_STATUS_RESPONSE=2161;
    public static final int POWERSUPPLY_STATUS_RESPONSE=2162;
    public static final int V24LINK_STATUS_RESPONSE=2163;
    public static final int EXTERNALREF_STATUS_RESPONSE=2164;
    
    public static final int OPERATIONALMODE_STATUS_RESPONSE=2165;
    public static final int STATIONUSAGE_STATUS_RESPONSE=2166;
    public static final int ACCESSCODE_STATUS_RESPONSE=2167;
    public static final int TRANSMITTER_RESPONSE=2168;
    public static final int RECEIVER_RESPONSE=2169;
    public static final int TRANSMITTER_ACTIVITY_RESPONSE=2170;
    public static final int RECEIVER_ACTIVITY_RESPONSE=2171;
    public static final int FAULT_MESSAGE_RESPONSE=2172;
    public static final int INITIAL_RESPONSE=2173;
    public static final int EPOCH_TIME_RESPONSE=2174;
    
    // Further Command(s) issued to device(s)
    public static final int TRANSMITTER_TEST=2175;
    /**
     * Values 2175 to 2180 continue the same sequence, leaving 2181 to 2199 free before the
     * measurement keys.
     */
    public static final int TRANSMITTER_TEST_RESPONSE=2176;
    public static final int TRANSMITTER_TEST_ERROR_RESPONSE=2177;
    public static final int START_TRANSMISSION_ERROR_RESPONSE=2178;
    public static final int TX_NETWORK_ACCESS_CODE=2179;
    public static final int REPEATER_STATUS=2180;
    
    // Measurement session key(s)
    public static final int GET_TEST_PATTERN=2200;
    /**
     * Measurement keys start at 2200 with GET_TEST_PATTERN, declared just above, and the LSS keys
     * below continue the count to 2210.
     */
    public static final int START_ASTRO_TEST_PATTERN=2201;
    public static final int STOP_ASTRO_TEST_PATTERN=2202;
    public static final int START_BER_MEASUREMENT=2203;
    public static final int STOP_BER_MEASUREMENT=2204;
    public static final int START_RSSI_MEASUREMENT=2205;
    public static final int STOP_RSSI_MEASUREMENT=2206;
    public static final int STOP_MEASUREMENT_SESSION=2207;

    // LSS specific Keys
    public static final int LSS_START_BER=2208;
    public static final int BER_REAL_TIME=2209;
    public static final int RSSI_REAL_TIME=2210;
    // Used to add BER Value, RSSI Value and RF Error to Properties
    // Object while creating the LSS Cal Log.
    public static final String LSS_BER_VALUE = "berValue";
    /**
     * Property keys are case-sensitive. A java.util.Properties lookup with a key spelled
     * differently, such as "BerValue", finds no entry and returns null.
     */
    public static final String LSS_RSSI_VALUE = "rssiValue";
    public static final String LSS_RFERROR_VALUE = "rfErrorValue";
    /**
     * Unlike the property keys above, these four are phrases with spaces and capitals, so any
     * comparison against them must match the exact text, including case.
     */
    public static final String LSS_NO_INJECTION_POINT = "Choose Injection Point";
    public static final String LSS_STATION_INPUT = "Station Input";
    public static final String LSS_RFDS_INPUT = "RFDS Input";
    public static final String LSS_ANTENNA_INPUT = "Antenna Input";
     
    /**
     * Shares 2150 with TRANSMITTER_ENABLE, and STOP_TX_METERING_KEY shares 2151 with
     * TRANSMITTER_DISABLE. An int key alone therefore cannot tell these pairs apart, and one
     * switch statement cannot list both names of a pair as case labels, because duplicate case
     * values do not compile.
     */
    public static final int START_TX_METERING_KEY = 2150;
    public static final int STOP_TX_METERING_KEY = 2151;
    
    /**
     * NORMAL_MODE (2) and SERVICE_MODE (5) are small values, separate from the command keys
     * SET_NORMAL_MODE_KEY and SET_SERVICE_MODE_KEY in the 2000 block.
     */
    public static final int NORMAL_MODE=2;

    public static final int SERVICE_MODE=5;
    
    /*
    *Key Definitions for Commands
    */
    public static final int ISR_GET_BATTERY_EQ         	      = 4000;
    /**
     * The ISR command keys count up from ISR_GET_BATTERY_EQ at 4000, declared just above. The
     * trailing comments tag entries for the calibration menu or alignment.
     */
    public static final int ISR_SET_BATTERY_EQ_ON             = 4001;
    public static final int ISR_SET_BATTERY_EQ_OFF            = 4002;
    public static final int ISR_GET_RX_FREQ                   = 4003;//cal Menu   
    public static final int ISR_AL_RSSI_CALIBRATE             = 4004;//Align 
    public static final int ISR_AL_STNPWR_RESET               = 4005;//Align 
    public static final int ISR_AL_STNPWR_WR                  = 4006;//Align 
    public static final int ISR_AL_STNPWR_SAVE                = 4007;//Align 
	/**
	 * These two take 4038 and 4039 although they are declared among the 4000s. ISR_SAVE_UHSO_VALUE
	 * ends the main run at 4037 and ISR_AUTO_NET_ABORT resumes at 4040, so the ISR block uses
	 * every value from 4000 to 4041.
	 */
	public static final int ISR_AL_STNPWR_SAVE_RESPONSE    = 4038;
	public static final int ISR_AL_STNPWR_SAVE_ERROR       = 4039;
    public static final int ISR_GET_AL_TXDEV_RD               = 4008;//Align  
    public static final int ISR_AL_TXDEV_F1                   = 4009;//Align   
    public static final int ISR_AL_TXDEV_F2                   = 4010;//Align   
    public static final int ISR_AL_TXDEV_F3                   = 4011;//Align   
    public static final int ISR_AL_TXDEV_F4                   = 4012;//Align   
    public static final int ISR_AL_TXDEV_WR                   = 4013;//Align
    public static final int ISR_AL_TXDEV_SAVE                 = 4014;//Align
    public static final int ISR_SET_TEST_TONE_OFF             = 4015;//Align
    public static final int ISR_SET_EEP_TXDEV_MINUS_1         = 4016;//Align
    public static final int ISR_ALIGN_REF_MOD_1               = 4017;//Align
    public static final int ISR_ALIGN_REF_MOD_2               = 4018;//Align
    public static final int ISR_GET_REF_MOD_LEVEL             = 4019;//Align   
    public static final int ISR_INC_REF_MOD_LEVEL             = 4020;//Align   
    public static final int ISR_DEC_REF_MOD_LEVEL             = 4021;//Align   
    public static final int ISR_SAVE_REF_MOD                  = 4022;//Align
    /**
     * KEYUP, DEKEY and GET_DEVICE_KEYUP_STATUS have no ISR prefix but take 4023 to 4025 inside the
     * ISR run.
     */
    public static final int KEYUP          				      = 4023;//Align
    public static final int DEKEY          				      = 4024;//Align
    public static final int GET_DEVICE_KEYUP_STATUS			  = 4025;//Align
    public static final int ISR_GET_PEND_VALUE                = 4026;//Align
    public static final int ISR_GET_UHSO_VALUE                = 4027;//Align
    public static final int ISR_GET_REF_STATUS                = 4028;//Align 
    public static final int ISR_UHSO_WARM                     = 4029;//Align
    public static final int ISR_INC_REF_UHSO                  = 4030;//Align   
    public static final int ISR_DEC_REF_UHSO                  = 4031;//Align   
    public static final int ISR_INC_REF_PEND                  = 4032;//Align   
    public static final int ISR_DEC_REF_PEND                  = 4033;//Align
    public static final int ISR_5MHZ_AUTO_NET                 = 4034;//Align
    public static final int ISR_10MHZ_AUTO_NET                = 4035;//Align
    public static final int ISR_SAVE_PEND_VALUE               = 4036;//Align
    public static final int ISR_SAVE_UHSO_VALUE               = 4037;//Align
    public static final int ISR_AUTO_NET_ABORT                = 4040;//Align
    public static final int ISR_GET_REF_STATUS_ERROR          = 4041;
	// Keys for pushing the transmitter keyed up/dekeyed status values to device
	public static final int KEYED_UP_STATUS						= 1;
	public static final int DEKEYED_STATUS						= 0;
	// Response(s) received from driver for commands issued to device(s) for check and error messages
	public static final int ISR_ALIGNMENT_KEYUP_ERROR_RESPONSE 		 = 4200;  
	/*
	*Key Definitions for Responses from ISR Metering
	*/
    public static final int START_EXCITER_METERING_KEY          = 4051;
    /**
     * Metering keys come as start/stop pairs, each followed by response keys numbered right after
     * it: exciter 4051/4052, receiver 4090/4091, power supply 4111/4112, and HSO/USHO 4121/4122.
     * ISR_ALIGNMENT_KEYUP_ERROR_RESPONSE sits apart at 4200.
     */
    public static final int STOP_EXCITER_METERING_KEY           = 4052;
    public static final int TX_REFLECTED_VOLTAGE_RESPONSE       = 4053;
    public static final int TX_FORWARD_VOLTAGE_RESPONSE         = 4054;
    public static final int POWER_CONTROL_VOLTAGE_RESPONSE      = 4055;
    public static final int VCO_STEERING_LINE_VOLTAGE_RESPONSE  = 4056;
    public static final int EXCITER_VOLTAGE_RESPONSE            = 4057;
    public static final int REFERENCE_LEVEL_RESPONSE            = 4058;
    public static final int INTERNAL_POWER_RESPONSE             = 4059;
    public static final int EXTERNAL_POWER_RESPONSE             = 4060;
    public static final int FINAL_PA_SIDEA_CURRENT_RESPONSE     = 4061;
    public static final int FINAL_PA_SIDEB_CURRENT_RESPONSE     = 4062;
    public static final int INTERMEDIATE_PA_CURRENT_RESPONSE    = 4063;
    public static final int DRIVER_PA_CURRENT_RESPONSE          = 4064;
    public static final int OMNI_CURRENT_VOLTAGE_RESPONSE       = 4065;
    public static final int THERMISTOR_VOLTAGE_RESPONSE         = 4066;
    public static final int INTERMEDIATE_PA_FORWARD_VOLTAGE_RESPONSE    = 4067;
    public static final int DRIVER_PA_FORWARD_VOLTAGE_RESPONSE  = 4068;
    public static final int FINAL_PA_FORWARD_VOLTAGE_RESPONSE   = 4069;
    public static final int PA_28_VOLTAGE_RESPONSE              = 4070;
    public static final int PA_142_VOLTAGE_RESPONSE             = 4071;
    /**
     * The keying, stop and PA on/off keys take 4072 to 4077 inside the exciter range, with 4075
     * left unassigned.
     */
    public static final int STATION_KEY_UP_KEY                  = 4072;
    public static final int STATION_DEKEY_KEY                   = 4073;
    public static final int STOP_METERING_SESSION               = 4074;
    public static final int SET_PA_ON_KEY                       = 4076;
    public static final int SET_PA_OFF_KEY                      = 4077; 
    /**
     * Values 4078 to 4089 are unassigned before the receiver metering pair.
     */
    public static final int START_RECEIVER_METERING_KEY         = 4090;
    public static final int STOP_RECEIVER_METERING_KEY          = 4091;
    public static final int MAIN_POWER_SUPPLY_VOLTAGE_RESPONSE  = 4092;
    public static final int REGULATED_10V_SUPPLY_RESPONSE       = 4093;
    public static final int ANALOG_5V_SUPPLY_RESPONSE           = 4094;
    public static final int STEERING_LINE_LEVEL_OSC1_RESPONSE   = 4095;
    public static final int STEERING_LINE_LEVEL_OSC2_RESPONSE   = 4096;
    public static final int RECEIVER_REFERENCE_LEVEL_RESPONSE   = 4097;
    public static final int OSCILLATOR_LOCK_INDICATOR_RESPONSE  = 4098;
    public static final int INJECTION_LEVEL_RESPONSE            = 4099;
    public static final int PREAMP_BIAS_RESPONSE                = 4100;
    public static final int AD_SELF_CHECK_RESPONSE              = 4101;
    /**
     * Power supply metering runs from 4111 to 4118, and HSO/USHO metering from 4121 to 4130.
     */
    public static final int START_POWER_SUPPLY_METERING_KEY     = 4111;
    public static final int STOP_POWER_SUPPLY_METERING_KEY      = 4112;
    public static final int POWER_28SUPPLY_RESPONSE             = 4113;
    public static final int POWER_14SUPPLY_RESPONSE             = 4114;
    public static final int POWER_5SUPPLY_RESPONSE              = 4115;
    public static final int BATTERY_CHARGER_VOLTAGE_RESPONSE    = 4116;
    public static final int BATTERY_TEMPERATURE_RESPONSE        = 4117;
    public static final int HEATSINK_TEMPERATURE_RESPONSE       = 4118;    
    public static final int START_HSO_USHO_METERING_KEY         = 4121;
    public static final int STOP_HSO_USHO_METERING_KEY          = 4122;
    public static final int SUPPLY_142V_IN_RESPONSE             = 4123;
    public static final int REGULATOR_10V_RESPONSE              = 4124;
    public static final int SUPPLY_5V_IN_RESPONSE               = 4125;
    public static final int OSC_REFERENCE_RESPONSE              = 4126;
    public static final int OSC_STEERING_LINE_RESPONSE          = 4127;
    public static final int OSC_FREQUENCY_RESPONSE              = 4128;
    public static final int VTEMP_RT200_RESPONSE                = 4129;
    /**
     * 4130 is the last metering value; the next keys jump to 5000.
     */
    public static final int REFERENCE_5MHZ_RESPONSE				= 4130;
    /**
     *Key Definitions for Commands from ISR Measurement
    */
    public static final int GET_BATTERY_EQ						= 5000;
    /**
     * GET_BATTERY_EQ at 5000 and its on/off pair carry the same names as ISR_GET_BATTERY_EQ and
     * its pair at 4000 to 4002 but are different numbers. A comparison against one set never
     * matches the other.
     */
    public static final int SET_BATTERY_EQ_ON					= 5001;
    public static final int SET_BATTERY_EQ_OFF					= 5002;
    /*
     *Key Definitions for Responses from ISR Measurement
    */
    public static final int START_POWER_SUPPLY_MEASUREMENT_KEY = 5010;
    /**
     * Power supply and transmit measurement each take a start, stop and refresh key: 5010 to 5012
     * and 5013 to 5015. Status responses follow at 5016 to 5019.
     */
    public static final int STOP_POWER_SUPPLY_MEASUREMENT_KEY  = 5011;
    public static final int REFRESH_POWER_SUPPLY_MEASUREMENT_KEY  = 5012;
    public static final int START_TX_MEASUREMENT_KEY = 5013;
    public static final int STOP_TX_MEASUREMENT_KEY  = 5014;
    public static final int REFRESH_TX_MEASUREMENT_KEY  = 5015;
    public static final int INTREF_A_STATUS_RESPONSE		= 5016;
    public static final int INTREF_B_STATUS_RESPONSE		= 5017;
    public static final int LAN1_STATUS_RESPONSE		= 5018;
    public static final int LAN2_STATUS_RESPONSE		= 5019;
    
    /**
     *Key Definitions for Commands to Receiver and Power Supply
     */
    public static final int RECEIVER_TEST = 5100;
    /**
     *Key Definitions for Responses from Receiver and Power Supply
     */
   public static final int RECEIVER_TEST_RESPONSE = 5101;
   /**
    * The receiver test keys run from 5100 to 5102, and 5102 is the highest value declared in this
    * interface.
    */
   public static final int RECEIVER_TEST_ERROR_RESPONSE = 5102;
   
}
