/*
 * Reads a tree whose nodes carry GPRData of maintenance, component or archive type, and builds
 * archive file names from plain strings. getAvailableComponents walks the whole tree with a
 * GPRVisitor to find usable top-level components, and getAvailableArchives passes each of them to
 * getArchivesNodes, which gathers archive nodes depth-first through nested components. The
 * attribute getters reject nodes of the wrong type with IllegalArgumentException. The Tree
 * overloads of getArchiveName and getDefinitionName read basename and ext through those getters,
 * then hand the strings to the String overloads, which share getCoreName for the common prefix.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeVisitor;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Archive Helper Class with static methods that extract useful information from the
 * GPR maintainance tree.
 *
 **/
public class ArchiveHelper
{
    /**
     * Collects nodes whose parent has MAINTENANCE_TYPE, that are not marked available="false" (a missing
     * attribute counts as available), and that have at least one direct COMPONENT_TYPE child not marked
     * unavailable.
     */
    public static Tree[] getAvailableComponents(Tree maintTree)
    {
        // Declared final so the anonymous visitor below can add to it.
        final ArrayList available = new ArrayList();

        TreeVisitor visitor = new GPRVisitor()
        {
            // Reads the current node from the inherited _tree field and its data from _data; a
            // component nested under another component fails the parent test and is skipped, even
            // when it has available children.
            protected void visitComponent()
            {
                Tree parent = _tree.getParent();
                GPRData parentData = (GPRData)parent.getKey();

                if(parentData.getType() == GPRConstants.MAINTENANCE_TYPE
                   && !"false".equals(_data.getAttributes().getAttribute("available"))
                    )
                {
                    // Only COMPONENT_TYPE children are tested, so a component whose children are
                    // all archives is not collected.
                    for(int x = 0; x < _tree.getDegree(); x++)
                    {
                        Tree child = _tree.getSubtree(x);
                        GPRData d = (GPRData)child.getKey();

                        if(d.getType() == GPRConstants.COMPONENT_TYPE
                           && !"false".equals(d.getAttributes().getAttribute("available")))
                        {
                            // Returning at the first qualifying child adds each component once;
                            // two available child components still give a single entry.
                            available.add(_tree);
                            return;
                        }

                    }
                }
            }
        };

        maintTree.accept(visitor, null);

        // When nothing qualifies the result is a zero-length array, not null.
        return (Tree[])available.toArray(new Tree[available.size()]);
    }

    /**
     * Archives come from each available component and, recursively, from its nested COMPONENT_TYPE nodes;
     * nested nodes are descended whatever their "available" attribute says. Results are in
     * depth-first child order.
     */
    public static Collection getAvailableArchives(Tree maintTree)
    {
        ArrayList archives = new ArrayList();
        Tree[] available = getAvailableComponents(maintTree);

        for(int t = 0; t < available.length; t++)
        {
            // All archives go into one list, in the order getAvailableComponents returned the
            // components.
            getArchivesNodes(available[t], archives);
        }

        return archives;
    }

    /**
     * Appends each direct ARCHIVE_TYPE child and recurses into each COMPONENT_TYPE child where it
     * is met, so children [archive A, component C holding archive B, archive D] give A, B, D.
     * Children of any other type are skipped with their subtrees. Neither the type nor the
     * "available" attribute of componentNode itself is checked, and the caller's collection is
     * appended to, not cleared.
     */
    public static void getArchivesNodes(Tree componentNode, Collection archives)
    {
        for(int d = 0; d < componentNode.getDegree(); d++)
        {
            Tree child = componentNode.getSubtree(d);
            GPRData data = (GPRData)child.getKey();

            if(data.getType() == GPRConstants.ARCHIVE_TYPE)
            {
                archives.add(child);
            }
            else if(data.getType() == GPRConstants.COMPONENT_TYPE)
            {
                getArchivesNodes(child, archives);
            }
        }
    }

    /**
     * The parent is tested before the node's own type, so a nested component fails with the
     * sub-component message even though it is COMPONENT_TYPE; only a child of a MAINTENANCE_TYPE
     * node can reach the "symbol" lookup.
     */
    public static String getComponentSymbol(Tree componentNode)
        throws IllegalArgumentException
    {
        if(((GPRData)componentNode.getParent().getKey()).getType() != GPRConstants.MAINTENANCE_TYPE)
        {
            throw new IllegalArgumentException("Component tree may not be a sub-component type.");
        }

        GPRData data = (GPRData)componentNode.getKey();

        if(data.getType() == GPRConstants.COMPONENT_TYPE)
        {
            return (String)data.getAttributes().getAttribute("symbol");
        }
        else
        {
            throw new IllegalArgumentException("Tree specified was not of type \"component\".");
        }
    }

    /**
     * With recurse false only direct ARCHIVE_TYPE children count, and nested COMPONENT_TYPE nodes are ignored.
     * Any node that is not COMPONENT_TYPE is rejected.
     */
    public static boolean hasArchives(Tree componentNode, boolean recurse)
        throws IllegalArgumentException
    {
        GPRData data = (GPRData)componentNode.getKey();

        if(data.getType() == GPRConstants.COMPONENT_TYPE)
        {
            Tree t = null;

            for(int x = 0; x < componentNode.getDegree(); x++)
            {
                t = componentNode.getSubtree(x);

                // A nested component is searched only when recurse is true; the loop returns at
                // the first archive found and looks at no later children.
                if(((GPRData)t.getKey()).getType() == GPRConstants.COMPONENT_TYPE)
                {
                    if(recurse)
                    {
                        if(hasArchives(t, recurse))
                        {
                            return true;
                        }
                    }
                }
                else
                {
                    if(((GPRData)t.getKey()).getType() == GPRConstants.ARCHIVE_TYPE)
                    {
                        return true;
                    }
                }

            }

            return false;
        }
        else
        {
            throw new IllegalArgumentException("Tree specified was not of type \"component\".");
        }
    }


    /**
     * Supplies the basename used by both Tree overloads of the name builders.
     */
    public static String getArchiveBaseName(Tree archiveNode)
        throws IllegalArgumentException
    {
        GPRData data = (GPRData)archiveNode.getKey();

        if(data.getType() == GPRConstants.ARCHIVE_TYPE)
        {
            return (String)data.getAttributes().getAttribute("basename");
        }
        else
        {
            throw new IllegalArgumentException("Tree specified was not of type \"archive\".");
        }
    }

    /**
     * Supplies the extension that getArchiveName puts after a dot.
     */
    public static String getArchiveExt(Tree archiveNode)
        throws IllegalArgumentException
    {
        GPRData data = (GPRData)archiveNode.getKey();

        if(data.getType() == GPRConstants.ARCHIVE_TYPE)
        {
            return (String)data.getAttributes().getAttribute("ext");
        }
        else
        {
            throw new IllegalArgumentException("Tree specified was not of type \"archive\".");
        }
    }

    /**
     * Both lookups throw IllegalArgumentException before any name is built when archiveNode is not
     * ARCHIVE_TYPE.
     */
    public static String getArchiveName(Tree archiveNode,
                                        String buildVersion,
                                        String installType,
                                        String os,
                                        String arch,
                                        String locale)
        throws IllegalArgumentException
    {
        return getArchiveName(getArchiveBaseName(archiveNode),
                              getArchiveExt(archiveNode),
                              buildVersion,
                              installType,
                              os,
                              arch,
                              locale);

    }

    public static String getArchiveName(String basename,
                                        String ext,
                                        String buildVersion,
                                        String installType,
                                        String os,
                                        String arch,
                                        String locale)
    {
        // With basename "core", build "1.0", installType "full", os "win", arch "32", locale "en",
        // ext "zip" gives "core_1.0_full_win32en.zip", while ext "" or null gives
        // "core_1.0_full_win32en" with no trailing dot.
        if(ext == null || "".equals(ext))
        {
            return getCoreName(basename, buildVersion, installType, os, arch, locale);
        }
        else
        {
            return (new StringBuffer()).append(getCoreName(basename, buildVersion, installType, os, arch, locale)).append(".").append(ext).toString();
        }
    }

    public static String getDefinitionName(Tree archiveNode,
                                        String buildVersion,
                                        String installType,
                                        String os,
                                        String arch,
                                        String locale)
        throws IllegalArgumentException
    {
        return getDefinitionName(getArchiveBaseName(archiveNode),
                                 buildVersion,
                                 installType,
                                 os,
                                 arch,
                                 locale);
    }

    /**
     * Adds "_files.xml" to the core name and ignores any extension, so the example values above
     * give "core_1.0_full_win32en_files.xml".
     */
    public static String getDefinitionName(String basename,
                                           String buildVersion,
                                           String installType,
                                           String os,
                                           String arch,
                                           String locale)
    {
        return (new StringBuffer()).append(getCoreName(basename, buildVersion, installType, os, arch, locale)).append("_files.xml").toString();
    }
    
    /**
     * Joins basename, buildVersion and installType with underscores but runs os, arch and locale
     * together with no separator. StringBuffer.append writes a null String as the text "null", so
     * a missing part appears as "null" in the name instead of raising an error.
     */
    private static String getCoreName(String basename,
                                        String buildVersion,
                                        String installType,
                                        String os,
                                        String arch,
                                        String locale)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(basename).append("_");
        buffer.append(buildVersion).append("_");
        buffer.append(installType).append("_");
        buffer.append(os).append(arch).append(locale);

        return buffer.toString();
    }


}
