/*
 * Wraps one XMLBeans XmlObject and exposes its schema properties by local name, grouped into
 * attribute, simple and complex lists, and reads and writes their values by reflection on the
 * generated accessor names (get, set, isSet, unset and addNew plus the Java property name). The
 * constructor builds a map from local name to SchemaProperty, and the name lists are later derived
 * from that map and cached. Enumerated values go in and out as strings. For saving, the object is
 * first wrapped in a matching document type if one can be found, then written as pretty-printed
 * UTF-8. Reflection failures are logged at debug level and swallowed, so callers see null or an
 * unchanged object instead of an exception.
 */
package com.bea.cie.common.dao.xbean;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XBeanDataHandler implements IDataHandler
{
    /**
     * Shared logger; most reflective failures below are reported here only at debug level.
     */
    protected static Log s_log = LogFactory.getLog(XBeanDataHandler.class);

    /**
     * The wrapped object; every reflective lookup uses its runtime class, so the generated
     * accessor methods must be public on that class.
     */
    private XmlObject   _object         = null;
    /**
     * Maps a property's local name to its SchemaProperty; built from _object's schema type, so it
     * stays valid for the handler's lifetime.
     */
    private HashMap     _propertyMap    = null;
    /**
     * Caches for the three name lists, filled on first request and never reset, which holds
     * because they depend only on the schema-derived property map.
     */
    private ArrayList   _attributeNames = null;
    private ArrayList   _simpleNames    = null;
    private ArrayList   _complexNames   = null;

    /**
     * Leaves every field null; of the methods here only getComments, toString and
     * getSchemaProperty check for that.
     */
    protected XBeanDataHandler()
    {
    }

    public XBeanDataHandler(XmlObject obj)
    {
        _object = obj;
        // The map must exist before the name-list methods run, since they read _propertyMap
        // directly without the lazy check in getSchemaProperty.
        loadPropertyMap();
    }

    public Object getObject()
    {
        return _object;
    }

    public void save(File file) throws DataHandlerException
    {
        // The object is wrapped in a document type when possible so the saved file has a root
        // element.
        XmlObject obj = getDocumentObject();
        XmlOptions opts = getXmlOptions();
        File backup = null;
        boolean saved = false;

        if(file.exists())
        {
            try
            {
                // The backup is taken before anything is written; if making it fails, the target
                // file is left untouched and the error is rethrown.
                backup = IOUtil.backupFile(file, false);
            }
            catch (Exception e)
            {
                throw new DataHandlerException(e);
            }
        }

        try
        {
            obj.save(file, opts);
            // Set only after save returns, so the finally block keeps the backup whenever the save
            // threw.
            saved = true;
        }
        catch (IOException e)
        {
            // The partial output is removed first so the backup can be renamed back to the
            // original path.
            if(file.exists() && !file.delete())
                s_log.error("Unable to delete failed save " + file);
            if(backup != null && !backup.renameTo(file))
            {
                s_log.error("Unable to restore backup of " + 
                            file + ". At this point data may be corrupt. " +
                            "It is recommended that you exit and manually rename " + 
                            backup + " to " + file);
            }
            throw new DataHandlerException(e);
        }
        finally
        {
            // The backup is removed only after a successful save. A failed delete only logs a
            // warning.
            if(saved && backup != null && backup.exists() && !backup.delete())
                s_log.warn("Unable to cleanup backup file " + backup);
        }
    }

    /**
     * Same document wrapping and options as the file save, but with no backup or restore step.
     */
    public void save(OutputStream os) throws DataHandlerException
    {
        XmlObject obj = getDocumentObject();
        XmlOptions opts = getXmlOptions();
        try
        {
            obj.save(os, opts);
        }
        catch (IOException e)
        {
            throw new DataHandlerException(e);
        }
    }

    public void save(StringBuffer sb)
    {
        // Any earlier contents of the buffer are discarded; the text comes from toString, so
        // getXmlOptions formatting is not applied here.
        sb.setLength(0);
        sb.append(getDocumentObject().toString());
    }

    public IDataHandler copy()
    {
        // XmlObject.copy gives a detached deep copy, so edits made through the new handler do not
        // reach this one.
        return new XBeanDataHandler(_object.copy());
    }
    
    public boolean validate()
    {
        XmlOptions validateOptions = new XmlOptions();

        List errorList = new ArrayList();

        // Validation errors are collected into errorList through the listener instead of being
        // thrown.
        validateOptions.setErrorListener(errorList);

        // Each collected error is logged at error level, and the caller gets only the boolean
        // result.
        boolean valid = _object.validate(validateOptions);
        if (!valid)
        {
            Iterator it = errorList.iterator();
            while (it.hasNext())
            {
                XmlError error = (XmlError)it.next();
                s_log.error("  Location of invalid XML: " +
                                error.getLine() + " " + "  Message: " +
                                error.getMessage() +
                                " XML: " + error.getCursorLocation().xmlText());
            }
        }                               
        return valid;
    }

        /**
         * Returns the comments found among the child nodes of this object's DOM node.
         * @return -- the comments found, and empty array may be returned.
         */
    public String [] getComments()
    {
        // Only direct children of the DOM node are checked, so comments nested deeper in the tree
        // are not returned.
        List comments = new ArrayList();

        if(_object != null)
        {
            Node node = _object.getDomNode();
            if(node != null)
            {
                NodeList nl = node.getChildNodes();
                for(int x=0; x<nl.getLength(); x++)
                {
                    Node n = nl.item(x);
                    if(n.getNodeType() == Node.COMMENT_NODE)
                        comments.add(n.getNodeValue());
                }
            }
        }

        return (String [])comments.toArray(new String [comments.size()]);
    }

    /**
     * Finds a document type in the same type system whose class declares a method taking exactly
     * one parameter of _object's class, treats it as the root-element setter, and calls it on a
     * fresh document built by the nested Factory. For example, an element object of type T is
     * placed into the first document class that declares a one-argument method taking T. Returns
     * _object itself when it is already a document type, when no match is found, or when
     * reflection fails.
     */
    private XmlObject getDocumentObject()
    {
        XmlObject obj = null;
        if(!_object.schemaType().isDocumentType())
        {
            try
            {
                Class objClass = _object.schemaType().getJavaClass();
                SchemaType[] docs = 
                    _object.schemaType().getTypeSystem().documentTypes();
                for(int x=0; x<docs.length; x++)
                {
                    Class docClass = docs[x].getJavaClass();
                    Method[] methods = docClass.getDeclaredMethods();
                    for(int y=0; y<methods.length; y++)
                    {
                        Class[] params = methods[y].getParameterTypes();
                        if(params.length == 1 &&
                           params[0].equals(objClass))
                        {
                            Class factoryClass = null;
                            // The first nested class whose name ends in "Factory" is taken as the
                            // generated factory.
                            Class[] classes = docs[x].getJavaClass().getClasses();
                            for(int z=0; z<classes.length; z++)
                            {
                                if(classes[z].getName().endsWith("Factory"))
                                {
                                    factoryClass = classes[z];
                                    break;
                                }
                            }
                            // With null parameter types this finds the no-argument static
                            // newInstance, which is why it is invoked with a null target.
                            Method newInstance = factoryClass.getMethod("newInstance", null);
                            obj = (XmlObject)newInstance.invoke(null, null);
                            methods[y].invoke(obj, _object);
                            break;
                        }
                    }
                    // Stops at the first document type that produced a wrapper.
                    if(obj != null)
                        break;
                }
            }
            catch(java.lang.IllegalAccessException e)   { s_log.debug(e,e); }
            catch(java.lang.NoSuchMethodException e)    { s_log.debug(e,e); }
            catch(java.lang.reflect.InvocationTargetException e)    { s_log.debug(e,e); }
        }
        return obj == null ? _object : obj;
    }

    /**
     * Options shared by both stream and file saves: two-space pretty printing, UTF-8 encoding and
     * the default namespace.
     */
    public static XmlOptions getXmlOptions()
    {
        XmlOptions opts = new XmlOptions();
        opts.setSavePrettyPrint();
        opts.setSavePrettyPrintIndent(2);
        opts.setCharacterEncoding("UTF-8");
        opts.setUseDefaultNamespace();
        return opts;
    }

    public String [] getSimpleNames() 
    {
        // Order follows HashMap iteration and is unspecified; each call returns a new array built
        // from the cached list.
        if(_simpleNames == null)
        {
            _simpleNames = new ArrayList();

            Iterator it = _propertyMap.keySet().iterator();
            String name;
            SchemaProperty prop;
            while(it.hasNext())
            {
                name = (String)it.next();
                prop = (SchemaProperty)_propertyMap.get(name);
                // A property counts as simple if its Java type code is above XML_OBJECT or its
                // content type is SIMPLE_CONTENT. Attributes with a type code therefore appear in
                // both the simple and the attribute lists.
                if(prop != null &&
                   (prop.getJavaTypeCode() > SchemaProperty.XML_OBJECT || prop.getType().getContentType() == SchemaType.SIMPLE_CONTENT)
                  )
                    _simpleNames.add(name);
            }
        }
        return (String [])_simpleNames.toArray(new String [_simpleNames.size()]);
    }

    public String [] getComplexNames()
    {
        // Complex names are the ones getComplexValue and addComplexValue are meant for, because
        // their values come back as XmlObjects that can be wrapped in handlers.
        if(_complexNames == null)
        {
            _complexNames = new ArrayList();

            Iterator it = _propertyMap.keySet().iterator();
            String name;
            SchemaProperty prop;
            while(it.hasNext())
            {
                name = (String)it.next();
                prop = (SchemaProperty)_propertyMap.get(name);
                // This is the complement of getSimpleNames with attributes left out: type code
                // XML_OBJECT, not an attribute, content type other than SIMPLE_CONTENT.
                if(prop != null &&
                   prop.getJavaTypeCode() == SchemaProperty.XML_OBJECT &&
                   !prop.isAttribute() &&
                   prop.getType().getContentType() != SchemaType.SIMPLE_CONTENT
                  )
                    _complexNames.add(name);
            }
        }
        return (String [])_complexNames.toArray(new String [_complexNames.size()]);
    }

    /**
     * Attributes and simple elements share one reflective get and set path, and only the name
     * lists tell them apart.
     */
    public Object getAttributeValue(String name) { return getValueFromObject(name); }
    public void setAttributeValue(String name, Object value) { setValueToObject(name, value); }

    public Object getSimpleValue(String name) { return getValueFromObject(name); }
    public void setSimpleValue(String name, Object value) { setValueToObject(name, value); }

    /**
     * The getter result is wrapped one handler per XmlObject, and an unset value yields an empty
     * array.
     */
    public IDataHandler [] getComplexValue(String name) { return createDataHandler(getValueFromObject(name)); }
    public void setComplexValue(String name, IDataHandler [] value) { setValueToObject(name, getObjectArray(value)); }
    /**
     * A null handler is passed on as null, which for an optional single property removes it in
     * setValueToObject.
     */
    public void setComplexValue(String name, IDataHandler value) { setValueToObject(name, value!=null ? value.getObject() : null); }

    /**
     * If the addNew call fails, the null result makes createDataHandler return an empty array, and
     * indexing [0] then throws ArrayIndexOutOfBoundsException.
     */
    public IDataHandler addComplexValue(String key) { return createDataHandler(addNewValueToObject(key))[0]; }

    public String [] getAttributeNames() 
    {
        // Any property the schema marks as an attribute is listed, whatever its type.
        if(_attributeNames == null)
        {
            _attributeNames = new ArrayList();

            Iterator it = _propertyMap.keySet().iterator();
            String name;
            SchemaProperty prop;
            while(it.hasNext())
            {
                name = (String)it.next();
                prop = (SchemaProperty)_propertyMap.get(name);
                if(prop != null && 
                   prop.isAttribute())
                    _attributeNames.add(name);
            }
        }
        return (String [])_attributeNames.toArray(new String [_attributeNames.size()]);
    }

    protected Object [] getObjectArray(IDataHandler [] value)
    {
        // The array's component type is the runtime class of the first element's object, which
        // lets it pass to a generated setter that takes a typed array instead of Object[]. Every
        // element must be assignable to that class. A null or empty input gives Object[0], which
        // setValueToObject treats as an empty array.
        if(value != null && value.length > 0)
        {
            Object [] array = 
                (Object [])Array.newInstance(value[0].getObject().getClass(), value.length);
            for(int x=0; x<value.length; x++)
                array[x] = value[x].getObject();
            return array;
        }
        return new Object[0];
    }

    public IDataHandler [] createDataHandler(Object object)
    {
        IDataHandler [] array = null;
        if(object != null)
        {
            // Each array element and each single value must be an XmlObject; a null input gives an
            // empty array rather than null.
            if(object.getClass().isArray())
            {
                Object [] objs = (Object[])object;
                array = new XBeanDataHandler[objs.length];
                for(int x=0; x<objs.length; x++)
                    array[x] = new XBeanDataHandler((XmlObject)objs[x]);
            }
            else
            {
                array = new XBeanDataHandler[1];
                array[0] = new XBeanDataHandler((XmlObject)object);
            }
        }
        else
            array = new IDataHandler[0];
        return array;
    }

    public Object getValueFromObject(String name)
    {
        // The name must be a key of the property map; an unknown name makes prop null, and the
        // next line throws NullPointerException.
        SchemaProperty prop = getSchemaProperty(name);
        String javaName = prop.getJavaPropertyName();

        Object value = null;

        try
        {
            // When the property reports unset, value stays null so the default branch below can
            // fill it.
            if(isValueSet(javaName))
            {
                Method method = null;
                // Repeating properties are read through get<Name>Array, which returns an array;
                // single ones use get<Name>.
                if(prop.extendsJavaArray())
                    method = _object.getClass().getMethod("get" + javaName + "Array", null);
                else
                    method = _object.getClass().getMethod("get" + javaName, null);
                value = method.invoke(_object);
            }
        }
        catch (NoSuchMethodException e)      { s_log.debug(e,e); }
        catch (IllegalAccessException e)     { s_log.debug(e,e); }
        catch (InvocationTargetException e)  { s_log.debug(e,e); }

        // A default fills in an unset value only when hasDefault() returns CONSISTENTLY.
        if(value == null && prop.hasDefault() == SchemaProperty.CONSISTENTLY)
            value = getDefaultValue(prop);

        // Enum values are handed to callers as strings; for example, a repeating enum property
        // holding two values comes back as a String[2] of their toString forms.
        if(value != null &&
           prop.getType().hasStringEnumValues())
        {
            if(prop.extendsJavaArray())
            {
                Object [] objs = (Object [])value;
                String [] values = new String[objs.length];
                for(int x=0; x<objs.length; x++)
                    values[x] = objs[x].toString();
                value = values;
            }
            else 
                value = value.toString();
        }

        return value;
    }

    /**
     * Converts enum strings back to enum values, removes an optional single property when the
     * value is null or equals its default, and otherwise calls the generated setter. Failures are
     * logged at debug and leave the object unchanged.
     */
    public void setValueToObject(String name, Object value)
    {
        SchemaProperty prop = getSchemaProperty(name);
        String javaName = prop.getJavaPropertyName();
        // This declared type serves both as the setter's parameter type and as the component type
        // of arrays built below.
        Class type = getJavaClassType(prop);

        if(value != null &&
           prop.getType().hasStringEnumValues())
        {
            if(prop.extendsJavaArray())
            {
                Object [] values = (Object [])value;
                Object [] objs = (Object [])Array.newInstance(type, values.length);
                for(int x=0; x<objs.length; x++)
                    objs[x] = prop.getType().enumForString(values[x].toString());
                value = objs;
            }
            else 
                value = prop.getType().enumForString(value.toString());
        }

        // First check to see if its a simple node with a default value
        // or potentially a null value.  In this case we want to remove
        // the property.
        if(prop.getMaxOccurs() != null &&
           prop.getMaxOccurs().intValue() == 1 &&
           prop.getMinOccurs().intValue() == 0 &&
           (value == null || value.equals(getDefaultValue(prop))))
        {
            try
            {
                // When no isSet method exists, isValueSet reports true and unset is still
                // attempted; any failure is only logged.
                if(isValueSet(javaName))
                    _object.getClass().getMethod("unset" + javaName, null).invoke(_object, null);
            }
            catch(Exception e)
            {
                s_log.debug("Error unsetting value to _object=" + _object +
                            " name=" + name, e);
            }
            // Returning here keeps the setter from running for a value that was removed.
            return;
        }

        try
        {
            if(prop.extendsJavaArray())
            {
                // Starts from an empty array of the declared type, so a null value or an empty
                // array sets the property to zero elements.
                Object arrayVal = Array.newInstance(type, 0);
                Class arrayClass = arrayVal.getClass();

                if(value != null)
                {
                    // A single value becomes a one-element array of its own class; for example,
                    // "x" for a String-array property becomes String[]{"x"}.
                    if(!value.getClass().isArray())
                    {
                        arrayVal = Array.newInstance(value.getClass(), 1);
                        ((Object[])arrayVal)[0] = value;
                    }
                    else if(((Object[])value).length >0)
                        arrayVal = value;
                }
                // The setter is looked up by the declared array class, not by the class of the
                // value actually passed.
                _object.getClass().getMethod("set" + javaName + "Array", 
                                       new Class [] {arrayClass}).invoke(_object, new Object [] {arrayVal});
            }
            else
            {
                // Method.invoke unboxes wrappers, so an Integer value reaches a setter declared
                // with int when type is Integer.TYPE.
                _object.getClass().getMethod("set" + javaName,
                                       new Class [] {type}).invoke(_object, new Object [] {value});
            }
        }
        catch(Exception e)
        {
            s_log.debug("Error setting value to _object=" + _object + " val=" + value +
                        " name=" + name + " type=" + type + " isArray=" + prop.extendsJavaArray(), e);
        }
    }

    private XmlObject addNewValueToObject(String name)
    {
        SchemaProperty prop = getSchemaProperty(name);
        String javaName = prop.getJavaPropertyName();

        try
        {
            // The generated addNew method creates and attaches an empty child and returns it; any
            // failure yields null.
            return (XmlObject)_object.getClass().getMethod("addNew" + javaName, null).invoke(_object, null);
        }
        catch(Exception e)
        {
            s_log.debug("Error adding new object with name " + name + " to " + _object, e);
            return null;
        }
    }

    private SchemaProperty getSchemaProperty(String name)
    {
        // Builds the map on demand for handlers whose constructor did not; an unknown name returns
        // null.
        if(_propertyMap == null)
            loadPropertyMap();
        return (SchemaProperty)_propertyMap.get(name);
    }

    private void loadPropertyMap()
    {
        _propertyMap = new HashMap();
        // Keys are local parts only, so when two properties share a local name in different
        // namespaces the later one replaces the earlier.
        SchemaProperty [] props = _object.schemaType().getProperties();
        for(int x=0; x<props.length; x++)
            _propertyMap.put(props[x].getName().getLocalPart(), props[x]);
    }

    // The case labels are the java type codes of SchemaProperty.getJavaTypeCode().
    protected Class getJavaClassType(SchemaProperty prop)
    {
        // Primitive codes map to the primitive TYPE classes so getMethod finds setters declared
        // with primitive parameters; for example, JAVA_INT gives int, which matches
        // set<Name>(int).
        Class type = null;
        switch(prop.getJavaTypeCode())
        {
            case(SchemaProperty.JAVA_BOOLEAN)        : { type = Boolean.TYPE; break; }
            case(SchemaProperty.JAVA_BYTE)           : { type = Byte.TYPE; break; }
            case(SchemaProperty.JAVA_BYTE_ARRAY)     : { type = byte[].class; break; }
            case(SchemaProperty.JAVA_BIG_DECIMAL)    : { type = java.math.BigDecimal.class; break; }
            case(SchemaProperty.JAVA_BIG_INTEGER)    : { type = java.math.BigInteger.class; break; }
            case(SchemaProperty.JAVA_DOUBLE)         : { type = Double.TYPE; break; }
            case(SchemaProperty.JAVA_FLOAT)          : { type = Float.TYPE; break; }
            case(SchemaProperty.JAVA_INT)            : { type = Integer.TYPE; break; }
            case(SchemaProperty.JAVA_LONG)           : { type = Long.TYPE; break; }
            case(SchemaProperty.JAVA_SHORT)          : { type = Short.TYPE; break; }
            case(SchemaProperty.JAVA_STRING)         : { type = String.class; break; }
            case(SchemaProperty.JAVA_CALENDAR)       : { type = java.util.Calendar.class; break; }
            case(SchemaProperty.JAVA_DATE)           : { type = java.util.Date.class; break; }
            case(SchemaProperty.JAVA_QNAME)          : { type = javax.xml.namespace.QName.class; break; }
            case(SchemaProperty.JAVA_OBJECT)         : { type = Object.class; break; }
            case(SchemaProperty.JAVA_LIST)           : { type = List.class; break; }
            // Enum properties use the type's generated enum class, which also types the arrays
            // built from enumForString results.
            case(SchemaProperty.JAVA_ENUM)           : { type = prop.getType().getEnumJavaClass(); break; }

            // no class is mapped for these codes
            case(SchemaProperty.JAVA_GDATE)          :
            case(SchemaProperty.JAVA_GDURATION)      : { break; }

            default                                  : 
                                                        // Codes with no case, such as XML_OBJECT, use the
                                                        // schema type's generated Java class.
                                                        type = prop.getType().getJavaClass(); 
                                                       break;
        }
        return type;
    }

    // The case labels are the java type codes of SchemaProperty.getJavaTypeCode().
    protected Object getDefaultValue(SchemaProperty prop)
    {
        // Turns the schema default into the same kind of Java value the generated getter returns,
        // so that equals against it in setValueToObject can match; no default gives null. Each
        // case checks XmlObjectBase first and otherwise casts to the matching specific XMLBeans
        // interface.
        XmlAnySimpleType type = prop.getDefaultValue();
        Object value = null;
        if(type != null)
        {
            switch(prop.getJavaTypeCode())
            {
                case(SchemaProperty.JAVA_BOOLEAN) : { value = new Boolean((type instanceof XmlObjectBase) ?  
                                                                            ((XmlObjectBase)type).getBooleanValue() : ((XmlBoolean)type).getBooleanValue()); 
                                                        break; }
                case(SchemaProperty.JAVA_DATE) : { value =  (type instanceof XmlObjectBase) ? 
                                                                        ((XmlObjectBase)type).getCalendarValue()  :  ((XmlDate)type).getCalendarValue(); 
                                                        break; }
                case(SchemaProperty.JAVA_FLOAT) : { value = new Float((type instanceof XmlObjectBase) ?
                                                                       ((XmlObjectBase)type).getFloatValue() : ((XmlFloat)type).getFloatValue());
                                                       break; }
                case(SchemaProperty.JAVA_DOUBLE) : { value = new Double((type instanceof XmlObjectBase) ?
                                                                        ((XmlObjectBase)type).getDoubleValue() : ((XmlDouble)type).getDoubleValue());
                                                        break; }
                case(SchemaProperty.JAVA_GDURATION) : { value =  (type instanceof XmlObjectBase) ? 
                                                                        ((XmlObjectBase)type).getGDurationValue() : ((XmlDuration)type).getGDurationValue(); 
                                                       break; }
                case(SchemaProperty.JAVA_INT) : { value = new Integer((type instanceof XmlObjectBase) ?
                                                                        ((XmlObjectBase)type).getIntValue() : ((XmlInt)type).getIntValue());
                                                       break; }
                case(SchemaProperty.JAVA_STRING) : { value = type.getStringValue(); 
                                                        break; }

                case(SchemaProperty.JAVA_BYTE_ARRAY) : { value = (type instanceof XmlObjectBase) ?
                                                                       ((XmlObjectBase)type).getByteArrayValue() : ((XmlBase64Binary)type).getByteArrayValue();
                                                        break; }
                case(SchemaProperty.JAVA_GDATE) :
                case(SchemaProperty.JAVA_LIST) :
                // These codes return the XmlAnySimpleType default itself, unconverted.
                case(SchemaProperty.JAVA_CALENDAR) : {  value = type;
                                                          break; }
                case(SchemaProperty.JAVA_SHORT) : { value = new Short((type instanceof XmlObjectBase) ?
                                                                       ((XmlObjectBase)type).getShortValue() : ((XmlShort)type).getShortValue());
                                                             break; }
                case(SchemaProperty.JAVA_QNAME) : { value = (type instanceof XmlObjectBase) ?
                                                                        ((XmlObjectBase)type).getQNameValue()  : ((XmlQName)type).getQNameValue();
                                                              break; }
                // The enum default comes from SimpleValue.getEnumValue, and getValueFromObject
                // later turns it into a string.
                case(SchemaProperty.JAVA_ENUM) : {  value = ((SimpleValue)type).getEnumValue();
                                                           break; }
                case(SchemaProperty.JAVA_LONG) : { value = new Long((type instanceof XmlObjectBase) ?
                                                                   ((XmlObjectBase)type).getLongValue() : ((XmlLong)type).getLongValue());
                                                           break; }
                case(SchemaProperty.JAVA_BIG_DECIMAL) : { value = (type instanceof org.apache.xmlbeans.impl.values.XmlObjectBase) ? ((XmlObjectBase)type).getBigDecimalValue() : ((XmlDecimal)type).getBigDecimalValue();
                                                           break;
                                                       }
                case(SchemaProperty.JAVA_BIG_INTEGER) : { value = (type instanceof XmlObjectBase) ?
                                                        ((XmlObjectBase)type).getBigIntegerValue() : ((XmlInteger)type).getBigIntegerValue();
                                                        break;
                                                     }
                case(SchemaProperty.JAVA_BYTE) : {
                                                  value = new Byte((type instanceof XmlObjectBase) ?
                                                         ((XmlObjectBase)type).getByteValue() : ((XmlByte)type).getByteValue());
                                                        break;
                                              }
                case(SchemaProperty.JAVA_OBJECT)    : {value = type; break;}
                // Codes not listed yield null, so for them no default fills an unset read and
                // value.equals(null) never matches in the unset check.
                default                             : {break;}
            }
        }
        return value;
    }

    /**
     * Takes the Java property name, not the local name. Any exception, including a missing isSet
     * method, counts as set, so properties without isSet are always read through their getter.
     */
    protected boolean isValueSet(String name)
    {
        try
        {
            Boolean isSet = (Boolean)_object.getClass().getMethod("isSet" + name, null).
                                          invoke(_object, null);
            return isSet.booleanValue();
        }
        catch(Exception e)
        {
            // some types have no isSet method, so for these objects
            // we will return isSet = true.
            return true;
        }
    }

    public String toString()
    {
        // Gives the wrapped object's own XML text, or an empty string when there is no object.
        if(_object != null)
            return _object.toString();
        return "";
    }

}
