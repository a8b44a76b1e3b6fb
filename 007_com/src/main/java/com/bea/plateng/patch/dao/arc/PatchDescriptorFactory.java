/*
 * Builds the patch-archive data objects, each a thin wrapper around an IDataHandler made by a
 * provider found by class name. Parentless methods ask the provider for a fresh or parsed handler,
 * so the object stands alone. Methods taking a PatchDescriptor or SharedArchiveDescription call
 * addComplexValue on the parent's handler, so the new object is a child inside that parent.
 * Descriptor readers check their source for null first and wrap any failure in a PatchException
 * that keeps the cause.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Patch DAO object factory
 *
 */
public class PatchDescriptorFactory extends AbstractDaoFactory {
    /**
     * Passed to the provider on every createDataHandler call, together with one of the ids below.
     */
    public static final String NAMESPACE = "http://www.bea.com/ns/weblogic/90/patcharchive";
    /**
     * Ids used only by the parentless factory methods; child objects are keyed by their parent's
     * enum names instead.
     */
    public static final String DESCRIPTOR_ID = "patchDescriptor";
    public static final String SEQUENCE_ID = "patchSequence";
    public static final String FILE_DESC_ID = "fileDesc";
    public static final String CLASSPATH_DESC_ID = "classpathDesc";
    public static final String MODULE_DESC_ID = "moduleDesc";
    public static final String SHARED_ARCHIVE_DESC_ID = "sharedArchiveDesc";
    public static final String UNIQUE_TYPE_ID = "unique";

    /**
     * Looked up on each call, loading the named implementation through this class's loader.
     */
    private static DataHandlerSpi getProvider() {
        return AbstractDaoFactory.getProvider(PatchDescriptorFactory.class.getClassLoader(),
                                              "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl");
    }

    /**
     * The overloads differ only in the handler's source: none, a URL, a File or a stream; only
     * this empty one declares no DataHandlerException.
     */
    protected static IDataHandler createDataHandler(String id) {
        return getProvider().create(NAMESPACE, id, PatchDescriptorFactory.class.getClassLoader());
    }

    protected static IDataHandler createDataHandler(String id, URL url) throws DataHandlerException {
        return getProvider().create(NAMESPACE, id, url, PatchDescriptorFactory.class.getClassLoader());
    }

    protected static IDataHandler createDataHandler(String id, File file) throws DataHandlerException {
        return getProvider().create(NAMESPACE, id, file, PatchDescriptorFactory.class.getClassLoader());
    }

    protected static IDataHandler createDataHandler(String id, InputStream is) throws DataHandlerException {
        return getProvider().create(NAMESPACE, id, is, PatchDescriptorFactory.class.getClassLoader());
    }

    public static PatchDescriptor create() {
        return new PatchDescriptor(createDataHandler(DESCRIPTOR_ID));
    }

    public static PatchDescriptor create(File f) throws PatchException {
        // isFile is true only for an existing regular file, so null, missing paths and directories
        // are rejected before parsing.
        if (f==null || f.isFile()==false) {
            throw new PatchException("A valid file must be provided!");
        }
        try {
            return new PatchDescriptor(createDataHandler(DESCRIPTOR_ID, f));
        } catch (Exception x) {
            throw new PatchException("Unable to create PatchDescriptor from file: "+f.getName(), x);
        }
    }

    public static PatchDescriptor create(URL url) throws PatchException {
        // Only null is checked here; an unreachable or malformed target fails in the catch below,
        // reported by the URL's external form.
        if (url==null) {
            throw new PatchException("A valid url must be provided!");
        }
        try {
            return new PatchDescriptor(createDataHandler(DESCRIPTOR_ID, url));
        } catch (Exception x) {
            throw new PatchException("Unable to create PatchDescriptor from url: "+url.toExternalForm(), x);
        }
    }

    public static PatchDescriptor create(InputStream is) throws PatchException {
        // The stream is handed to the provider as is and is not closed in this method.
        if (is==null) {
            throw new PatchException("A valid stream must be provided!");
        }
        try {
            return new PatchDescriptor(createDataHandler(DESCRIPTOR_ID, is));
        } catch (Exception x) {
            throw new PatchException("Unable to create PatchDescriptor from stream!", x);
        }
    }

    public static ClasspathDescription createClasspathDescription(Type type) {
        // Detached: the new handler belongs to no descriptor.
        ClasspathDescription desc = new ClasspathDescription(createDataHandler(CLASSPATH_DESC_ID));
        desc.setType(type);
        return desc;
    }

    public static ModuleDescription createModuleDescription(Type type) {
        ModuleDescription desc = new ModuleDescription(createDataHandler(MODULE_DESC_ID));
        desc.setType(type);
        return desc;
    }


    public static ClasspathDescription createClasspathDescription(PatchDescriptor descriptor, Type type) {
        // Adds a new classpathDesc child to the descriptor's handler, so the description writes
        // straight into that descriptor; a null descriptor throws NullPointerException.
        ClasspathDescription desc = new ClasspathDescription(descriptor.getDataHandler().addComplexValue(PatchDescriptor.PatchDescriptorEnum.classpathDesc.name()));
        desc.setType(type);
        return desc;
    }

    /**
     * For example createSystemClasspathDescription(d) adds one classpathDesc child to d and sets
     * its type to Type.system.
     */
    public static ClasspathDescription createSystemClasspathDescription(PatchDescriptor descriptor) {
        return createClasspathDescription(descriptor, Type.system);
    }

    public static ClasspathDescription createExtClasspathDescription(PatchDescriptor descriptor) {
        return createClasspathDescription(descriptor, Type.ext);
    }

    public static ClasspathDescription createAppClasspathDescription(PatchDescriptor descriptor) {
        return createClasspathDescription(descriptor, Type.app);
    }

    public static FileDescription createFileDescription() {
        return new FileDescription(createDataHandler(FILE_DESC_ID));
    }

    /**
     * Replacement and native files share the FileDescription wrapper and differ only in the child
     * name: replacementFileDesc or nativeFileDesc.
     */
    public static FileDescription createReplacementFileDescription(PatchDescriptor descriptor) {
        return new FileDescription(descriptor.getDataHandler().addComplexValue(PatchDescriptor.PatchDescriptorEnum.replacementFileDesc.name()));
    }

    public static FileDescription createNativeFileDescription(PatchDescriptor descriptor) {
        return new FileDescription(descriptor.getDataHandler().addComplexValue(PatchDescriptor.PatchDescriptorEnum.nativeFileDesc.name()));
    }

    public static SharedArchiveDescription createSharedArchiveDescription() {
        return new SharedArchiveDescription(createDataHandler(SHARED_ARCHIVE_DESC_ID));
    }

    public static SharedArchiveDescription createSharedArchiveDescription(PatchDescriptor descriptor) {
        return new SharedArchiveDescription(descriptor.getDataHandler().addComplexValue(PatchDescriptor.PatchDescriptorEnum.sharedArchiveDesc.name()));
    }

    public static PatchSequence createPatchSequence() {
        return new PatchSequence(createDataHandler(SEQUENCE_ID));
    }

    public static PatchSequence createPatchSequence(PatchDescriptor descriptor) {
        return new PatchSequence(descriptor.getDataHandler().addComplexValue(PatchDescriptor.PatchDescriptorEnum.patchSequence.name()));
    }

    public static UniqueValue createUniqueValue() {
        return new UniqueValue(createDataHandler(UNIQUE_TYPE_ID));
    }

    /**
     * Uses uniqueManifestValue, the same key setUniqueManifestValues writes.
     */
    public static UniqueValue createUniqueValue(SharedArchiveDescription sharedArchive) {
        return new UniqueValue(sharedArchive.getDataHandler().addComplexValue(SharedArchiveDescription.SharedArchiveEnum.uniqueManifestValue.name()));
    }
}
