/*
 * Renders a label's text broken into lines no wider than a set width. It splits only at whitespace
 * and stops once a line limit is passed.
 */
package com.bea.plateng.wizard.console;

import java.util.StringTokenizer;

public class ConsoleWrappingLabel extends ConsoleLabel
{
    protected int _displayWidth = 0;
    protected int _maxLines = 50000;
    
    public ConsoleWrappingLabel()
    {
    }
    
    public ConsoleWrappingLabel(String text)    
    {
        setText(text);
    }

    public ConsoleWrappingLabel(String text, int width)    
    {
        setText(text);
        setDisplayWidth(width);
    }

    public void setDisplayWidth(int w)
    {
        _displayWidth = w;
    }

    public void setMaxLines(int lines)
    {
        _maxLines = lines;
    }


    public String render()
    {
        // Output here depends on the enabled flag, not on visibility.
        if (!_enabled)
        {
            return "";
        }
        int lines = 0;
        int len = _text.length();
        StringBuffer sb = new StringBuffer(len);
        // A width of zero or less, or text that already fits, is returned unchanged.
        if ((_displayWidth > 0) && (len > _displayWidth))
        {
            String token = null;
            int count = 0;
            char c = ' ';
            
            // Wrap on whitespace, keeping the delimiters in the output
            StringTokenizer st = new StringTokenizer(_text, " \r\n\t\f", true);
            while(st.hasMoreTokens())
            {
                token = st.nextToken();
                count += token.length();
                // With width 10 and "hello world again", "hello" and " " bring the count to 6 and
                // "world" would bring it to 11. A break therefore goes before "world" and the
                // count restarts at 5, giving "hello \nworld \nagain". A word longer than the
                // width is never split.
                if (count > _displayWidth && "\r\n\f".indexOf(token.charAt(0)) < 0)
                {
                    sb.append('\n');
                    count = token.length();
                    lines++;
                }
                sb.append(token);
                if (token.length() == 1)
                {
                    c = token.charAt(0);
                    // Existing line breaks reset the running count and count as lines.
                    if (c == '\n' || c == '\r' || c == '\f')
                    {
                        count = 0;
                        lines++;
                    }
                }
                // Once more than _maxLines breaks are seen, the rest of the text is dropped.
                if (lines > _maxLines)
                    break;
            }
        }
        else 
        {
            sb.append(_text);
        }
        return sb.toString();
    }
}
