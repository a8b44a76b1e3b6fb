/*
 * Binds a patch-resources element to typed accessors for its format, version and locale child
 * values and its repeated product children. Each single-value accessor looks up the first child
 * with the matching name in the XmlBeans store. Plain getters convert its text, x-getters return
 * the raw schema value, and setters create the child on first use and then overwrite it. Product
 * accessors address children by position, so indexes shift after inserts and removals. All access
 * runs under the shared monitor after confirming the object is still attached to its store.
 */
package com.bea.plateng.patch.dao.res.xml.impl;

import com.bea.plateng.patch.dao.res.xml.PatchResourcesType;
import com.bea.plateng.patch.dao.res.xml.ProductType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchResourcesTypeImpl extends XmlComplexContentImpl implements PatchResourcesType
{
    public PatchResourcesTypeImpl(SchemaType sType) {
        super( sType );
    }

    /**
     * Each name selects one kind of child element, and the same QName serves find, add, count and
     * remove for that kind.
     */
    private static final QName FORMAT = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "format");
    private static final QName VERSION = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "version");
    private static final QName LOCALE = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "locale");
    private static final QName PRODUCT = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "product");

    public String getFormat() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( FORMAT, 0 );

            // An absent element gives null, while a present but empty element gives an empty
            // string, so use isSetFormat to test presence.
            if (target == null) {
                return null;
            } else {
                return target.getStringValue();
            }

        }
    }

    public XmlString xgetFormat() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( FORMAT, 0 );

            return target;  // at this point, will be null if novalue
        }
    }

    public boolean isSetFormat() {
        synchronized(monitor()) {
            check_orphaned();
            // This is true as soon as one format element exists, whatever its text.
            return get_store().count_elements( FORMAT ) != 0;
        }
    }

    public void setFormat(String format) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( FORMAT, 0 );

            // The first existing format element is reused so that repeated calls replace its text
            // instead of appending duplicates.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user( FORMAT );
            }

            target.setStringValue(format);
        }
    }

    public void xsetFormat(XmlString format) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( FORMAT, 0 );

            if (target == null) {
                target = (XmlString) get_store().add_element_user( FORMAT );
            }

            // set copies the given value's content into the stored element rather than attaching
            // the argument object itself.
            target.set(format);
        }
    }

    public void unsetFormat() {
        synchronized(monitor()) {
            check_orphaned();
            // Only the first format element is removed; any later format children stay in the
            // store.
            get_store().remove_element( FORMAT, 0 );
        }
    }

    public int getVersion() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( VERSION, 0 );

            // An absent version reads as 0, the same as an explicit 0, and xgetVersion returns
            // null in the absent case, which is how to tell them apart.
            if (target == null) {
                return 0;
            } else {
                return target.getIntValue();
            }

        }
    }

    public XmlInt xgetVersion() {
        synchronized(monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user( VERSION, 0 );

            return target;  // at this point, will be null if novalue
        }
    }

    public void setVersion(int version) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( VERSION, 0 );

            if (target == null) {
                target = (SimpleValue) get_store().add_element_user( VERSION );
            }

            target.setIntValue(version);
        }
    }

    public void xsetVersion(XmlInt version) {
        synchronized(monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user( VERSION, 0 );

            if (target == null) {
                target = (XmlInt) get_store().add_element_user( VERSION );
            }

            target.set(version);
        }
    }

    public String getLocale() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( LOCALE, 0 );

            // Locale follows the same absent-means-null rule as getFormat, but this class offers
            // no presence test or removal for locale.
            if (target == null) {
                return null;
            } else {
                return target.getStringValue();
            }

        }
    }

    public XmlString xgetLocale() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( LOCALE, 0 );

            return target;  // at this point, will be null if novalue
        }
    }

    public void setLocale(String locale) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( LOCALE, 0 );

            if (target == null) {
                target = (SimpleValue) get_store().add_element_user( LOCALE );
            }

            target.setStringValue(locale);
        }
    }

    public void xsetLocale(XmlString locale) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( LOCALE, 0 );

            if (target == null) {
                target = (XmlString) get_store().add_element_user( LOCALE );
            }

            target.set(locale);
        }
    }

    public ProductType[] getProductArray() {
        synchronized(monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users( PRODUCT, targetList );
            // The array is sized from the collected list so toArray fills it in place. With no
            // products the result is an empty array, not null. Its entries are the store's own
            // objects, so editing them edits the document, but later adds or removes do not change
            // this array.
            ProductType[] result = new ProductType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public ProductType getProductArray(int i) {
        synchronized(monitor()) {
            check_orphaned();
            ProductType target = null;
            target = (ProductType) get_store().find_element_user( PRODUCT, i );

            // An index past the last product finds nothing and becomes IndexOutOfBoundsException;
            // with 2 products, index 2 throws.
            if (target == null) {
              throw new IndexOutOfBoundsException();
            } else {
              return target;
            }

        }
    }

    public int sizeOfProductArray() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().count_elements( PRODUCT );
        }
    }

    public void setProductArray(ProductType[] productArray) {
        synchronized(monitor()) {
            check_orphaned();
            // arraySetterHelper reshapes the product children so that afterwards there is one
            // product per array entry, in array order.
            arraySetterHelper( productArray, PRODUCT );
        }
    }

    public void setProductArray(int i, ProductType product) {
        synchronized(monitor()) {
            check_orphaned();
            ProductType target = null;
            target = (ProductType) get_store().find_element_user( PRODUCT, i );

            // This only replaces an existing product and never grows the list, so call
            // addNewProduct or insertNewProduct first.
            if (target == null) {
              throw new IndexOutOfBoundsException();
            } else {
              target.set(product);
            }

        }
    }

    public ProductType insertNewProduct(int i) {
        synchronized(monitor()) {
            check_orphaned();
            ProductType target = null;
            // The new empty product takes position i and each product from i onward moves up by
            // one. An index a caller held before may now point at a different product.
            target = (ProductType) get_store().insert_element_user( PRODUCT, i );
            return target;
        }
    }

    public ProductType addNewProduct() {
        synchronized(monitor()) {
            check_orphaned();
            ProductType target = null;
            // The new product is appended after the last one and comes back empty for the caller
            // to fill in.
            target = (ProductType) get_store().add_element_user( PRODUCT );
            return target;
        }
    }

    public void removeProduct(int i) {
        synchronized(monitor()) {
            check_orphaned();
            // Later products shift down by one; removing index 0 of 3 makes the former index 1 the
            // new index 0.
            get_store().remove_element( PRODUCT, i );
        }
    }

}
