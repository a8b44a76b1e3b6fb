/*
 * Runs one publishing session against the patch producer service. It logs in as a producer, adds
 * the jar given on the command line as a patch, and makes that patch public. Each service call
 * returns the updated PatchCatalog, which the code rebinds so every later query reads the newest
 * catalog. It then lists the public patches of the new patch's product and asks a dependency graph
 * for precedence cycles, patches not to be installed together, and an install order. Finally it
 * invalidates the patch named by the fifth argument, with the new patch as its replacement, and
 * logs out.
 */
import com.bea.plateng.patch.AuthenticationTypeEnum;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchProducerServices;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.VerifyCredentialsEnum;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dependency.PatchDependencyGraphProducer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A publisher's use of the patch library's producer service (the settings of
 * resources/patch-client/ws.properties): logs in, adds a patch, makes it public, checks the
 * catalog the service answers and invalidates another patch, replaced by the new one.
 * <pre>java -cp target/publisher:$CP PublishPatch &lt;user&gt; &lt;password&gt; &lt;ID.jar&gt; &lt;catalog of ID&gt; &lt;id to invalidate&gt;</pre>
 */
public class PublishPatch
{
    public static void main(String[] args) throws Exception
    {
        File jar = new File(args[2]);
        // The patch id is the file name minus its last four characters, so "12345.jar" gives
        // "12345". A name shorter than four characters makes substring throw.
        String id = jar.getName().substring(0, jar.getName().length() - ".jar".length());
        VerifyCredentialsEnum login = PatchLoginManager.getInstance().login(args[0], args[1], AuthenticationTypeEnum.producer);
        // Any result other than success stops the run before a service object is created.
        if (login != VerifyCredentialsEnum.success)
            throw new IllegalStateException("Login refused: " + login);
        PatchProducerServices ps = (PatchProducerServices)PatchServicesFactory.create(CredentialsBean.PATCH_PRODUCER);

        // The starting catalog is read from the file given as the fourth argument.
        PatchCatalog catalog = ps.addPatch(id, jar, PatchCatalogFactory.create(new File(args[3]), false));
        System.out.println("added " + id + ", catalog version " + catalog.getVersion());
        catalog = ps.makePatchPublic(id);
        System.out.println(id + " public: " + PatchCatalogHelper.isPublicPatch(catalog, id));

        // product[0] and product[1] are passed to every graph query below as the product pair of
        // the new patch.
        String[] product = PatchCatalogHelper.getProductNameAndVersion(catalog, id);
        // The public patch ids are copied into a list because the graph queries take a List.
        List<String> ids = new ArrayList<String>(PatchCatalogHelper.getPublicPatchDetails(catalog, product[0], product[1]).keySet());
        PatchDependencyGraphProducer graph = new PatchDependencyGraphProducer(catalog);
        System.out.println("circular precedence: " + graph.getPrecedenceCircularVertices(product[0], product[1]));
        System.out.println("not to be installed together: " + graph.getPatchsetIncohesiveList(product[0], product[1], ids));
        System.out.println("install order: " + graph.getPatchSequence(product[0], product[1], ids));

        // The new id is passed as the replacement for args[4]. The catalog returned here is what
        // the following line inspects.
        catalog = ps.invalidatePatch(args[4], id);
        System.out.println(args[4] + " invalidated: " + PatchCatalogHelper.isPatchInvalid(catalog, args[4]) + ", replaced by "
            + PatchCatalogHelper.getReplacementPatch(PatchCatalogHelper.getPatchDetail(catalog, args[4]), catalog));
        PatchLoginManager.getInstance().logout();
    }
}
