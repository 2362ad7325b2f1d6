/* Stand-in for the host's status bar (pnm.ui.UIStatusBar): a one-line label. */
package pnm.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UIStatusBar extends JPanel
{
    private final JLabel m_text = new JLabel(" ");

    public UIStatusBar()
    {
        super(new BorderLayout());
        setBorder(BorderFactory.createLoweredBevelBorder());
        add(m_text, BorderLayout.CENTER);
    }

    public void update(String text)
    {
        m_text.setText(text == null || text.length() == 0 ? " " : text);
    }

    public String getText()
    {
        return m_text.getText();
    }
}
