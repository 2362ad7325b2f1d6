package css.device.platform.common.tables;

/**
 * Command-manager translation rows of the base-radio sessions: {key, action code, sub code, send
 * formats, send names, receive formats, receive names}.
 */
public interface BrCommonTranslationInfoRules
{
    Object[][] BrCommonRealTimeStatusRules = new Object[][] {};

    Object[][] BrCommonMeasurementRules = new Object[][] {};
}
