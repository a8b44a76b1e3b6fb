package com.bea.plateng.wizard.installer.utils;

/**
 * License generation and signature checking for evaluation licenses. The license template and
 * signing scheme are not part of this code base, so no license is generated and no signature is
 * computed: doIt and getzs always fail, and callers take their error path.
 */
public class Genl
{
    private String[] _args;
    private int _days;

    /**
     * @param args license template image, product and release
     */
    public Genl(String[] args)
    {
        _args = args;
    }

    /**
     * Sets the number of days an evaluation license would run.
     */
    public void setYad(int days)
    {
        _days = days;
    }

    /**
     * Would write an evaluation license to the given file.
     * @throws Exception always: no license is generated
     */
    public void doIt(String outFile) throws Exception
    {
        throw new Exception("No evaluation license can be generated for " + _args[1] + " " + _args[2]
            + " (" + _days + " days): license generation is not available.");
    }

    /**
     * Would compute the signature of the license properties.
     * @throws Exception always: no signature is computed, so none validates
     */
    public String getzs(java.util.Properties props) throws Exception
    {
        throw new Exception("License signature checking is not available.");
    }
}
