package com.bea.plateng.common.comdev;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

/**
 * Builds a Tree from some source.
 *
 * @see XMLTreeBuilder
 */
public interface TreeBuilder
{
    Tree build(URL url) throws Exception;

    Tree build(InputStream is) throws Exception;

    Tree build(Reader r) throws Exception;
}
