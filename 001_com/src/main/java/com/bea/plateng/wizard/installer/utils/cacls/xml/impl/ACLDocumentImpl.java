/*
 * Implements the document object for a root "ACL" element and, in the nested ACLImpl, the ACL
 * element with its four optional children: grant, revoke, replace and deny. All data lives in the
 * XMLBeans store behind get_store(); no accessor keeps a copy, so each read reflects the current
 * tree. Every accessor holds the object's monitor and checks that it is still attached before
 * touching the store. Getters return the first matching child or null; setters reuse that child or
 * create it; add methods always append a new one; unset methods remove the first.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.DenyDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */

public class ACLDocumentImpl extends XmlComplexContentImpl implements ACLDocument
{
    /**
     * The schema type passed in is the one this instance is bound to; it is handed straight to the
     * superclass.
     */
    public ACLDocumentImpl(SchemaType sType)
    {
      super(sType);
    }
    /**
     * Qualified name of the root element; lookups match only an "ACL" element in this exact
     * namespace, and an element in another namespace is not found.
     */
    private static final QName ACL$0 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "ACL" );

    /**
    * Gets the "ACL" element
    */
    public ACLDocument.ACL getACL()
    {
      // Locks the shared monitor so that the lookup and the return happen as one step against
      // other accessors working on the same store.
      synchronized (monitor())
      {
        // Fails when this object has been disconnected from its store, for example after its
        // element was removed, instead of reading from a detached node.
        check_orphaned();
        ACLDocument.ACL target = null;
        // Index 0 picks the first ACL child; if the tree holds more than one (see addNewACL),
        // later ones are not visible through this getter.
        target = (ACLDocument.ACL) get_store().find_element_user(ACL$0, 0);
        if ( (target == null) )
          return null;
        return target;
      }
    }

    /**
    * Sets the "ACL" element
    */
    public void setACL(ACLDocument.ACL acl)
    {
      synchronized (monitor())
      {
        check_orphaned();
        ACLDocument.ACL target = null;
        // Find-or-create: the first existing ACL element is reused, and one is appended only when
        // none exists, so repeated calls never add duplicates.
        target = (ACLDocument.ACL)get_store().find_element_user(ACL$0, 0);
        if ( target == null )
          target = (ACLDocument.ACL)get_store().add_element_user( ACL$0 );
        // Replaces the target's content with that of the argument, so the caller's object is not
        // itself placed in the tree.
        target.set(acl);
      }
    }

    /**
    * Appends and returns a new empty "ACL" element
    */
    public ACLDocument.ACL addNewACL()
    {
      synchronized (monitor())
      {
        check_orphaned();
        ACLDocument.ACL target = null;
        // Unlike setACL this does not check for an existing element: calling it twice leaves two
        // ACL children, and getACL still returns only the first.
        target = (ACLDocument.ACL)get_store().add_element_user( ACL$0 );
        return target;
      }
    }
    /**
     * An XML ACL element.
     *
     * This is a complex type.
     */
    public static class ACLImpl extends XmlComplexContentImpl implements ACLDocument.ACL
    {
        public ACLImpl(SchemaType sType)
        {
          super(sType);
        }
        /**
         * Names of the four child elements, all in the same namespace as ACL; each accessor group
         * below works only with the name it is given here.
         */
        private static final QName GRANT$0 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "grant" );
        private static final QName REVOKE$2 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "revoke" );
        private static final QName REPLACE$4 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "replace" );
        private static final QName DENY$6 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "deny" );

        /**
        * Gets the "grant" element
        */
        public GrantDocument.Grant getGrant()
        {
          synchronized (monitor())
          {
            check_orphaned();
            GrantDocument.Grant target = null;
            // Returns the first grant child, or null when the ACL has none, so callers can test
            // for absence without calling isSetGrant.
            target = (GrantDocument.Grant) get_store().find_element_user(GRANT$0, 0);
            if ( (target == null) )
              return null;
            return target;
          }
        }

        /**
        * True if has "grant" element
        */
        public boolean isSetGrant()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Counts the grant children rather than fetching one: zero means unset, and any count
            // above zero, including duplicates made by addNewGrant, means set.
            return get_store().count_elements(GRANT$0) != 0;
          }
        }

        /**
        * Sets the "grant" element
        */
        public void setGrant(GrantDocument.Grant grant)
        {
          synchronized (monitor())
          {
            check_orphaned();
            GrantDocument.Grant target = null;
            // Reuses the first grant element if present, otherwise appends one, then overwrites
            // its content with the argument.
            target = (GrantDocument.Grant)get_store().find_element_user(GRANT$0, 0);
            if ( target == null )
              target = (GrantDocument.Grant)get_store().add_element_user( GRANT$0 );
            target.set(grant);
          }
        }

        /**
        * Appends and returns a new empty "grant" element
        */
        public GrantDocument.Grant addNewGrant()
        {
          synchronized (monitor())
          {
            check_orphaned();
            GrantDocument.Grant target = null;
            // Always appends, so an ACL that already has a grant gets a second one; set and get
            // keep working on the first.
            target = (GrantDocument.Grant)get_store().add_element_user( GRANT$0 );
            return target;
          }
        }

        /**
        * Unsets the "grant" element
        */
        public void unsetGrant()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Removes only the first grant child; any extra ones appended by addNewGrant stay in
            // place.
            get_store().remove_element( GRANT$0, 0 );
          }
        }

        /**
        * Gets the "revoke" element
        */
        public RevokeDocument.Revoke getRevoke()
        {
          synchronized (monitor())
          {
            check_orphaned();
            RevokeDocument.Revoke target = null;
            // Same lookup as getGrant, applied to the revoke name: first match or null.
            target = (RevokeDocument.Revoke) get_store().find_element_user(REVOKE$2, 0);
            if ( (target == null) )
              return null;
            return target;
          }
        }

        /**
        * True if has "revoke" element
        */
        public boolean isSetRevoke()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // True when at least one revoke child exists.
            return get_store().count_elements(REVOKE$2) != 0;
          }
        }

        /**
        * Sets the "revoke" element
        */
        public void setRevoke(RevokeDocument.Revoke revoke)
        {
          synchronized (monitor())
          {
            check_orphaned();
            RevokeDocument.Revoke target = null;
            // Find-or-create on revoke, then overwrite its content with the argument.
            target = (RevokeDocument.Revoke)get_store().find_element_user(REVOKE$2, 0);
            if ( target == null )
              target = (RevokeDocument.Revoke)get_store().add_element_user( REVOKE$2 );
            target.set(revoke);
          }
        }

        /**
        * Appends and returns a new empty "revoke" element
        */
        public RevokeDocument.Revoke addNewRevoke()
        {
          synchronized (monitor())
          {
            check_orphaned();
            RevokeDocument.Revoke target = null;
            // Appends a fresh revoke child whether or not one already exists.
            target = (RevokeDocument.Revoke)get_store().add_element_user( REVOKE$2 );
            return target;
          }
        }

        /**
        * Unsets the "revoke" element
        */
        public void unsetRevoke()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Removes the first revoke child only.
            get_store().remove_element( REVOKE$2, 0 );
          }
        }

        /**
        * Gets the "replace" element
        */
        public ReplaceDocument.Replace getReplace()
        {
          synchronized (monitor())
          {
            check_orphaned();
            ReplaceDocument.Replace target = null;
            // First replace child, or null when absent.
            target = (ReplaceDocument.Replace) get_store().find_element_user(REPLACE$4, 0);
            if ( (target == null) )
              return null;
            return target;
          }
        }

        /**
        * True if has "replace" element
        */
        public boolean isSetReplace()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // True when at least one replace child exists.
            return get_store().count_elements(REPLACE$4) != 0;
          }
        }

        /**
        * Sets the "replace" element
        */
        public void setReplace(ReplaceDocument.Replace replace)
        {
          synchronized (monitor())
          {
            check_orphaned();
            ReplaceDocument.Replace target = null;
            // Find-or-create on replace, then overwrite its content with the argument.
            target = (ReplaceDocument.Replace)get_store().find_element_user(REPLACE$4, 0);
            if ( target == null )
              target = (ReplaceDocument.Replace)get_store().add_element_user( REPLACE$4 );
            target.set(replace);
          }
        }

        /**
        * Appends and returns a new empty "replace" element
        */
        public ReplaceDocument.Replace addNewReplace()
        {
          synchronized (monitor())
          {
            check_orphaned();
            ReplaceDocument.Replace target = null;
            // Appends a fresh replace child whether or not one already exists.
            target = (ReplaceDocument.Replace)get_store().add_element_user( REPLACE$4 );
            return target;
          }
        }

        /**
        * Unsets the "replace" element
        */
        public void unsetReplace()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Removes the first replace child only.
            get_store().remove_element( REPLACE$4, 0 );
          }
        }

        /**
        * Gets the "deny" element
        */
        public DenyDocument.Deny getDeny()
        {
          synchronized (monitor())
          {
            check_orphaned();
            DenyDocument.Deny target = null;
            // First deny child, or null when absent.
            target = (DenyDocument.Deny) get_store().find_element_user(DENY$6, 0);
            if ( (target == null) )
              return null;
            return target;
          }
        }

        /**
        * True if has "deny" element
        */
        public boolean isSetDeny()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // True when at least one deny child exists.
            return get_store().count_elements(DENY$6) != 0;
          }
        }

        /**
        * Sets the "deny" element
        */
        public void setDeny(DenyDocument.Deny deny)
        {
          synchronized (monitor())
          {
            check_orphaned();
            DenyDocument.Deny target = null;
            // Find-or-create on deny, then overwrite its content with the argument.
            target = (DenyDocument.Deny)get_store().find_element_user(DENY$6, 0);
            if ( target == null )
              target = (DenyDocument.Deny)get_store().add_element_user( DENY$6 );
            target.set(deny);
          }
        }

        /**
        * Appends and returns a new empty "deny" element
        */
        public DenyDocument.Deny addNewDeny()
        {
          synchronized (monitor())
          {
            check_orphaned();
            DenyDocument.Deny target = null;
            // Appends a fresh deny child whether or not one already exists.
            target = (DenyDocument.Deny)get_store().add_element_user( DENY$6 );
            return target;
          }
        }

        /**
        * Unsets the "deny" element
        */
        public void unsetDeny()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Removes the first deny child only.
            get_store().remove_element( DENY$6, 0 );
          }
        }
    }
}
