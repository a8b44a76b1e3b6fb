package com.bea.plateng.wizard.installer.silent.tasks;

/**********************************************************************
 *
 * <p>filename: SecurityTaskProperties.java</p>
 * <p>This inteface defines the properties necessary for a security task
 *    in silent mode.</p>
 */
public interface SecurityTaskProperties
{
    /**
     * This method sets the username
     */
    public void setUsername( final String user );

    /**
     * This method sets the password
     */
    public void setPassword( final String pass );

    /**
     * This method sets the directory
     */
    public void setDomainDir( final String dir );

    /**
     * This method sets the base template
     */
    public void setBaseTemplate( final String template );

    /**
     * This method sets the type of security to create
     */
    public void setType( final String type );

    /**
     * This method sets the classpath
     */
    public void setClasspath( final String classpath);
}
