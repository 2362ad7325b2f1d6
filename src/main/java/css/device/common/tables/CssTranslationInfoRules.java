package css.device.common.tables;

/**
 * Command-manager translation rows shared by every session: {key, action code, sub code, send
 * formats, send names, receive formats, receive names}.
 */
public interface CssTranslationInfoRules
{
    Object[][] cssCommandManagerRules = new Object[][] {};
}
