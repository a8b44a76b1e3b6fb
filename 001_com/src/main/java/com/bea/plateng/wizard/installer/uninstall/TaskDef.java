/*
 * Describes one uninstall task by name and type, with an optional class, method and arguments. It
 * lets the proxy substitute values into those fields and renders the task as a task element.
 * TaskGroup treats two tasks as the same when both type and name match.
 */
package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TaskDef extends UninstallEntry
{
    /**
     * Class, method and args are optional and are left out of the element when null.
     */
    private String _class = null;
    private String _method = null;
    private String _args = null;
    private String _type = null;
    private String _name = null;

    public TaskDef(String name, String type)
    {

        _name = name;
        _type = type;
    }

    public TaskDef(String name, String type, String clazz)
    {

        _name = name;
        _type = type;
        _class = clazz;
    }

    public TaskDef(String name, String type, String clazz, String uninstall)
    {

        _name = name;
        _type = type;
        _class = clazz;
        // Only the exact string "false" clears the flag, and any other value keeps what
        // UninstallEntry set.
        if (uninstall.equals("false"))
        {

            _uninstall = false;
        }
    }

    public TaskDef(String name, String type, String clazz, boolean uninstall)
    {

        _name = name;
        _type = type;
        _class = clazz;
        _uninstall = uninstall;
    }

    public void setClazz(String clazz)
    {

        _class = clazz;
    }

    public void setType(String type)
    {

        _type = type;
    }

    public void setMethod(String method)
    {

        _method = method;
    }

    public void setArgs(String args)
    {

        _args = args;
    }

    public String getClazz()
    {

        return (_class);
    }

    public String getMethod()
    {

        return (_method);
    }

    public String getArgs()
    {

        return (_args);
    }

    public String getType()
    {

        return (_type);
    }

    public String getName()
    {

        return _name;
    }

    /**
     * _type is not passed through substitution, so merge matching in TaskGroup uses the type
     * exactly as given.
     */
    public void substitute(ControllerProxy proxy)
    {

        _name = proxy.substitute(_name);
        _class = proxy.substitute(_class);
        _method = proxy.substitute(_method);
        _args = proxy.substitute(_args);
    }

    public Element getElement(Document doc)
    {

        Element el = null;
        el = doc.createElement("task");
        // Name and type are always written, while the three optional attributes appear only when
        // non-null.
        el.setAttribute("name", _name);
        el.setAttribute("type", _type);
        if (_class != null)
            el.setAttribute("clazz", convertQuotes(_class));
        if (_method != null)
            el.setAttribute("method", _method);
        if (_args != null)
            el.setAttribute("args", _args);
        el.appendChild(doc.createTextNode("\n"));
        return (el);
    }

    /** Replaces every double quote in the string with &amp;quot;. */
    private String convertQuotes(String str)
    {

        // Handles one quote per recursive call. For example, a"b"c becomes a&quot;b&quot;c after
        // two calls.
        int index = str.indexOf("\"");
        String retstr;

        if (index == -1) // if inner quotes are not detected, don't do anything.
        {

            retstr = str;
        } else
        {

            // Keeps the text before the quote, drops the quote itself and recurses on the rest, so
            // the call depth grows with the number of quotes.
            retstr = str.substring(0, index);
            retstr = retstr + "&quot;" +
                convertQuotes(str.substring(index + 1, str.length()));
        }

        return retstr;
    }

    public String toString()
    {

        // Null parts print as "null". For example, a task built with only name "x" and a type
        // prints as "x:null -> null null".
        StringBuffer sb = new StringBuffer(255);
        sb.append(this.getName());
        sb.append(":");
        sb.append(this.getClazz());
        sb.append(" -> ");
        sb.append(this.getMethod());
        sb.append(" ");
        sb.append(this.getArgs());
        return (sb.toString());
    }

}
