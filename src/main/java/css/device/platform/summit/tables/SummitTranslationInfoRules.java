package css.device.platform.summit.tables;

/**
 * Command-manager translation rows of the Summit alignment session: {key, action code, sub code,
 * send formats, send names, receive formats, receive names}.
 */
public interface SummitTranslationInfoRules
{
    Object[][] SummitAlignmentRules = new Object[][] {};
}
