package com.bea.plateng.patch.dao.res;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Calendar;

/**
 * Wrapper to provide programmatic access to the a Resource object stored within
 * the PatchResources DAO instance.
 */

public class Resource implements IDataHandlerWrapper
{
    /**
      * Resource Enum
      * These indicate attributes within an individual Resource.
     */
    public static enum ResourceEnum {
        id,
        publishDateTime,
        publisher,
        description
    }

    /**
     * Protected, unlike the private handler field in Product and PatchResources.
     */
    protected IDataHandler _dataHandler = null;

    // -- creation is only available to the factory since it
    //    does not provide public constructors.
    Resource(IDataHandler dataHandler)
    {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }

    public String getId()
    {
        return (String)_dataHandler.getSimpleValue(
           ResourceEnum.id.name());
    }

    public void setId(String id)
    {
        _dataHandler.setSimpleValue(ResourceEnum.id.name(), id);
    }

    public String getPublisher()
    {
        return (String)_dataHandler.getSimpleValue(
           ResourceEnum.publisher.name());
    }

    /**
     * The argument is stored under the publisher element.
     */
    public void setPublisher(String username)
    {
        _dataHandler.setSimpleValue(ResourceEnum.publisher.name(), 
            username);
    }

    /**
     * Stored as a Calendar object. getPublishDateTime casts it back, so any other type stored
     * under this element throws ClassCastException on read.
     */
    public void setPublishDateTime(Calendar dateTime)
    {
        _dataHandler.setSimpleValue(ResourceEnum.publishDateTime.name(), 
            dateTime);
    }
    
    public Calendar getPublishDateTime()
    {
        return (Calendar)_dataHandler.getSimpleValue(
           ResourceEnum.publishDateTime.name());
    }
    
    public String getDescription()
    {
        return (String)_dataHandler.getSimpleValue(
           ResourceEnum.description.name());
    }

    public void setDescription(String description)
    {
        _dataHandler.setSimpleValue(ResourceEnum.description.name(), 
            description);
    }

    /**
     * Equality uses only the id. Resources with the same id but a different description, publisher
     * or date compare equal, and two resources without an id are equal.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        else if ((obj == null) || (obj.getClass() !=
             this.getClass()))
        {
            return false;
        }
        else
        {
            Resource resource = (Resource) obj;
            String id1 = resource.getId();
            String id2 = getId();
            if (((id1==null) && (id2==null)) ||
                ((id1!=null) && (id1.equals(id2))))
                return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Item is based on its id, so we'll base hashCode on the same value.
        int hash = 7;
        if (getId() != null)
            hash += getId().hashCode();
        // Consistent with equals. A null id gives 31 * 7 = 217. Changing the id of a resource held
        // in a hash-based collection strands it there.
        return 31 * hash;
    }
}
