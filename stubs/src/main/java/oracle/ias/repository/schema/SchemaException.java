// Stand-in for oracle.ias.repository.schema.SchemaException of the Oracle application server's
// repository library (not to be had here): the failure SchemaManager reports.
package oracle.ias.repository.schema;

/**
 * A failure to reach or bind to the directory the Oracle home's repository settings name.
 */
public class SchemaException extends Exception
{
    public SchemaException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
